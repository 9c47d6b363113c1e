/*
 * Shows the current user's profile, filled from the launching intent's extras, and lets each field
 * be edited through a sub-screen, a date picker or an avatar picker. Each result comes back
 * through onActivityResult, which overwrites the matching field and its TextView. A cropped avatar
 * is downsampled, rotated and kept as both Base64 and bytes. On save, uploadProfile posts every
 * field as it stands, so fields that were not edited are sent again as loaded. If the server
 * answers "ok", onProfileSaved stores the profile locally, stamps the session, sends a command
 * message to each contact, caches the avatar bytes and returns the fields to the caller before
 * finishing.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.torvano.benben380.R;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.DialogUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户资料设置界面
 */
@ContentView(R.layout.activity_user_profile_setting2)
public class UserProfileSettingActivity2 extends BaseActivity implements
		View.OnClickListener {
	
	//用户本地参数
	private String username;//用户名
	/**
	 * Sent with the upload, and also used to name the avatar file after a crop (userid + ".jpg"),
	 * so it must already hold a value before an avatar is chosen.
	 */
	private String userid;//用户id
	private String nickname;//昵称
	private String sex;//性别
	private String signature;//个性化签名
	/**
	 * Holds only a file name, not a full address. The download address is built by prefixing the
	 * upload folder, and the same name is sent to friends as avatarName.
	 */
	private String avatarUrl;
	private String constellation;//星座
	private String residence;//地区
	protected String birthday;//用户生日信息
	
	/**
	 * Local profile store. It is written only after the server reports success, so a failed save
	 * leaves the stored profile unchanged.
	 */
	private BenBenDbManager profileStore;
	
	//头像
	private byte[] avatarBytes;
	/**
	 * Uploaded as useravatar. It is filled from the cached bitmap when the screen loads or from a
	 * new crop, and stays null if neither happens.
	 */
	private String avatarBase64;
	/**
	 * Set only after a crop. It is the key under which avatarBytes are cached once the save
	 * succeeds.
	 */
	private String avatarRemoteUrl;
	
	/**
	 * Set after a camera capture from photoFile's path, then handed to ImageCache.
	 */
	Uri photoUri;
	@ViewInject(R.id.setting_update_profile)
	private Button saveButton;
	
	//整个修改数据栏
	@ViewInject(R.id.rl_avatar_setting)
	private RelativeLayout avatarRow;
	@ViewInject(R.id.rl_nickname_setting)
	private RelativeLayout nicknameRow;
	@ViewInject(R.id.rl_sex_setting)
	private RelativeLayout sexRow;
	@ViewInject(R.id.rl_constellation_setting)
	private RelativeLayout constellationRow;
	@ViewInject(R.id.rl_birth_setting)
	private RelativeLayout birthdayRow;
	@ViewInject(R.id.rl_residence_setting)
	private RelativeLayout residenceRow;	
	@ViewInject(R.id.rl_signature_setting)
	private RelativeLayout signatureRow;
	
	//头像数据
	@ViewInject(R.id.img_avatar)
	private ImageView avatarView;
	
    //数据更改列的数据显示
	@ViewInject(R.id.tv_nickname)
	private TextView nicknameView;
	
	@ViewInject(R.id.tv_sex)
	private TextView sexView;
	
	@ViewInject(R.id.tv_constellation)
	private TextView constellationView;
	
	@ViewInject(R.id.tv_date_birthday)
	TextView birthdayView;

	@ViewInject(R.id.tv_residence_info)
	private TextView residenceView;

	@ViewInject(R.id.tv_signature)
	private TextView signatureView;
	
	//图片
	private Bitmap avatarBitmap = null;
	/**
	 * Read by the camera branch (request 1002). If it is still null when the camera returns, a
	 * failure toast is shown instead of using a photo.
	 */
	protected File photoFile;
	/**
	 * Created when the save starts, just before the request is sent.
	 */
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle icicle) {
		// loadProfile writes straight into the annotated views, so it relies on them being
		// injected by the time super.onCreate returns.
		super.onCreate(icicle);

	
		// userid and username come from the intent, not from the local store, and are sent back to
		// the server unchanged.
		userid = (String) getIntent().getStringExtra("userid");
		username = (String) getIntent().getStringExtra("username");
		
		profileStore = BenBenDbManager.getInstance();
		loadProfile();
		bindClickListeners();
	}

	/**
	 * A missing extra yields null. TextView.setText(null) then shows an empty row, and the same
	 * null is later uploaded for that field.
	 */
	private void loadProfile() {
		
		nickname = (String) getIntent().getStringExtra("nickname_user");
		sex = (String) getIntent().getStringExtra("sex_user");
		constellation = (String) getIntent().getStringExtra("constellation_user");
		birthday = (String) getIntent().getStringExtra("birthday_user");
		residence = (String) getIntent().getStringExtra("residence_user");
		signature = (String) getIntent().getStringExtra("signature_user");
		avatarUrl = (String) getIntent().getStringExtra("avatarurl_user");
		
		nicknameView.setText(nickname);
		sexView.setText(sex);
		constellationView.setText(constellation);
		birthdayView.setText(birthday);
		residenceView.setText(residence);
		signatureView.setText(signature);
		
		// 根据头像文件名加载头像
		if(!TextUtils.isEmpty(avatarUrl) && !"null".equals(avatarUrl)){

			final String avatarurl = "http://203.0.113.10/data/upload/mobile/useravatar/"+avatarUrl;
			// Only the local image cache is consulted. On a cache miss the view keeps its layout
			// image and avatarBase64 stays null.
			avatarBitmap = ImageCache.loadCachedBitmap(activity,avatarurl);
			if (avatarBitmap != null) {
				// Encoding the existing picture here means a save without a new avatar still
				// uploads the current one.
				avatarBase64 = ImageCache.bitmapToBase64(avatarBitmap);
				avatarView.setImageBitmap(avatarBitmap);
			}
			
		}
	}


	/**
	 * Every row and the save button share this activity as listener; onClick tells them apart by
	 * view id.
	 */
	private void bindClickListeners() {
		avatarRow.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		constellationRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		residenceRow.setOnClickListener(this);
		signatureRow.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
	
		Intent intent;

		// Request codes pair with onActivityResult: 1 nickname, 2 constellation, 3 residence, 4
		// signature and 5 sex. The avatar flow uses 1001 to 1003.
		switch (v.getId()) {
		case R.id.rl_avatar_setting: {
			showAvatarSourceDialog();
			break;
		}
		case R.id.rl_nickname_setting:
			intent = new Intent(this, NicknameSettingActivity.class);
			intent.putExtra("nickname_set", nickname);
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_sex_setting:
			intent = new Intent(this, SexSettingActivity.class);
			intent.putExtra("sex_set", sex);
			startActivityForResult(intent, 5);
			break;
		case R.id.rl_constellation_setting:
			// Unlike the other sub-screens, the constellation screen gets no current value.
			intent = new Intent(this, ConstellationSettingActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.rl_birth_setting:
			showBirthdayPicker();
			break;
		case R.id.rl_residence_setting:
			 intent = new Intent(this, ResidenceSettingActivity.class);
			intent.putExtra("residence_set", residence);
			startActivityForResult(intent, 3);
			break;
		case R.id.rl_signature_setting:

			intent= new Intent(this, SignatureSettingActivity.class);
			intent.putExtra("signature_set", signature);
			startActivityForResult(intent, 4);
			break;
		case R.id.setting_update_profile:
			// The upload starts only when a network is reported. Otherwise a toast is shown and no
			// dialog appears.
			if (AppUtils.isNetworkConnected(getBaseContext())) {
				progressDialog=DialogUtils.showProgressDialog(this, "正在提交数据");
				uploadProfile();
			} else {
				AppUtils.showToast(activity, "请检查网络设置");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Sends one command message per contact, each carrying the current nickname and avatar file
	 * name. Empty strings replace null or empty values, so both attributes are always present. An
	 * EaseMobException raised inside the try ends the loop, so contacts after that point get no
	 * message.
	 */
	private void notifyFriendsOfProfileChange() {

		try {
			List<String> friends_ = EMContactManager.getInstance()
					.getContactUserNames();
			//循环传送好友信息，告诉自己的信息发生了变化
			for (String friends : friends_) {
				// Each contact gets a fresh message object with its own receipt and send callback.
				EMMessage cmdMsg = EMMessage
						.createSendMessage(EMMessage.Type.CMD);
				String action = "NOTIFY_FRIENDS_AVATAR_AND_NICKNAME_CHANGES";
				CmdMessageBody cmdBody = new CmdMessageBody(action);
				if (null != cmdMsg) {
					cmdMsg.setReceipt(friends);

					if (!TextUtils.isEmpty(nickname)) {
						cmdMsg.setAttribute("nickname", nickname);
					} else {
						cmdMsg.setAttribute("nickname", "");
					}
					if (!TextUtils.isEmpty(avatarUrl)) {
						cmdMsg.setAttribute("avatarName", avatarUrl);
					} else {
						cmdMsg.setAttribute("avatarName", "");
					}
					
					// Repeats the recipient's name inside the message attributes.
					cmdMsg.setAttribute("username", friends);// 这个属性表示发送给谁
					cmdMsg.addBody(cmdBody);
				}
				// 发送消息到消息服务器。
				EMChatManager.getInstance().sendMessage(cmdMsg,
						new MessageSendCallback(UserProfileSettingActivity2.this));

			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Finishes without setResult, so the caller gets no data and unsaved edits are dropped.
	 */
	@Override
	public void back(View view) {
		finish();
	}

	private void uploadProfile() {
		// The argument is a 10-second connection timeout.
		HttpUtils http = new HttpUtils(10000);

		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("username", username);//用户登录的名字
		params.addBodyParameter("usersex", sex);
		params.addBodyParameter("usernick", nickname);
	    params.addBodyParameter("userconstellation", constellation);
	    params.addBodyParameter("userbirthday", birthday);
		params.addBodyParameter("userareainfo", residence);//用户地区
		params.addBodyParameter("usersignature", signature);//用户签名
		// Carries the Base64 avatar: the cached picture, a new crop, or null.
		params.addBodyParameter("useravatar", avatarBase64);//用户头像
	
		String uploadHost = "http://203.0.113.10/mobile/index.php?act=chat&op=set_member_info";
		// The reply goes to ProfilePostCallback. onProfileSaved below expects the response body as
		// a JSON string.
		http.send(HttpMethod.POST, uploadHost, params,new ProfilePostCallback(this));

	}
	
	//处理业务逻辑
	public void onProfileSaved(String responseData) {
		try {
			JSONObject responseJson = new JSONObject(responseData);
			if (responseJson.getString("result").equals("ok")) {
				AppUtils.showToast(this, "保存成功");
			
			// 保存到本地
			UserProfileBean profile = new UserProfileBean();

			profile.setMember_name(username);
			profile.setMember_id(userid);
			profile.setMember_nickname(nickname);
			profile.setMember_signature(signature);
			profile.setMember_sex(sex);
			profile.setMember_constellation(constellation);
			profile.setMember_birthday(birthday);
			profile.setMember_areainfo(residence);
			profile.setMember_avatar(avatarUrl);
			// The update time is recorded before the profile is written to the local store.
			UserSession.getInstance().setLastProfileUpdate(System.currentTimeMillis());
			// The local copy is built from the same fields that were just uploaded, so it matches
			// what the server accepted.
			profileStore.saveUserProfile(profile);			
			notifyFriendsOfProfileChange();
			// avatarBytes and avatarRemoteUrl are non-null only if a crop happened in this
			// session.
			ImageCache.saveImage(activity, avatarBytes, avatarRemoteUrl);
			 Intent newintent =new Intent();
			 
			 //set the return
			 newintent.putExtra("useravatar", avatarBase64);
			 newintent.putExtra("usernick", nickname);
			 newintent.putExtra("usersex", sex);
			 newintent.putExtra("userconstellation", constellation);
			 newintent.putExtra("usersignature", signature);
			 newintent.putExtra("userareainfo", residence);
			 newintent.putExtra("userbirthday", birthday);
			
			 // RESULT_OK is set only on this success path.
			 setResult(RESULT_OK, newintent);
			finish();
			}else{
				JSONObject data =responseJson.getJSONObject("datas");
                AppUtils.showToast(this, data.getString("errorText"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(this, "服务器繁忙,请稍候再试");
		}
	
	}
	//=== pick birthday =======
	
	private void showBirthdayPicker() {
		// These constructor values are overridden by updateDate with today's date before the
		// dialog shows.
		int mYear = 2016;
	    int mMonth = 1;
	    int mDay = 20;
		

		// The picked date is delivered to BirthdayPickedListener.
		SoftInputDatePickerDialog datePickerDialog = new SoftInputDatePickerDialog(this, this, new BirthdayPickedListener(this), mYear, mMonth, mDay);
		// use today 's date 
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, like the picker's month argument. On 5 March the call
	    // becomes updateDate(year, 2, 5).
	    mMonth = calendar.get(Calendar.MONTH);
	    mDay = calendar.get(Calendar.DAY_OF_MONTH);
	    datePickerDialog.updateDate(mYear, mMonth, mDay);
		datePickerDialog.show();
	}
	

	//===获取图片设置头像====
	
	/**
	 * 显示选择对话图片来源
	 */
	public void showAvatarSourceDialog() {
		// AvatarSourceListener receives the tapped index: 0 for the album, 1 for the camera.
		String titleName = "图片来源";  
	    String[] items = {"相册", "相机"};  
	    AlertDialog.Builder choiceDialog = new AlertDialog.Builder(this).setTitle(titleName)
	    		.setItems(items, new AvatarSourceListener(this))
	    		.setNegativeButton("取消", new CancelDialogListener2(this));
	    // Cancel goes to CancelDialogListener2.
	    choiceDialog.create().show();  
	}
	
	/**
	 * 接收相册选择、拍照、裁剪以及各资料设置页面返回的结果。
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String photoPath = null;
        // An album result assumes data and data.getData() are non-null. A file: URI already
        // carries its path; any other scheme is resolved through MediaStore's DATA column.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {// 相册选择的图片
             // 文件路径可以直接访问
            if ("file".equals(data.getData().getScheme())) {
                photoPath = data.getData().getPath();
            } else {// 通过ContentResolver查询文件路径
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(data.getData(),
                        filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        // An empty cursor leaves photoPath null, which leads to the "select again"
                        // toast below.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            photoPath = cursor.getString(columnIndex);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed on every path, including the exception path.
                        cursor.close();
                    }
                }
            }
            if (photoPath != null) {
            	// Only the chosen file's URI is handed to ImageCache; the view and upload fields
            	// change after the crop result (1003).
            	ImageCache.saveAvatarUri(activity, Uri.fromFile(new File(photoPath)));
            } else {
                Toast.makeText(this, "选择图片失败,请重新选择", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {// 拍照后
            if (photoFile != null) {
            	//拍照后获取文件地址
            	photoPath=photoFile.getAbsolutePath();
            	// 通知相册更新
            	scanMediaFile(photoPath);
                photoUri = Uri.fromFile(new File(photoPath));
                ImageCache.saveAvatarUri(activity, photoUri);
            } else {
                AppUtils.showToast(activity, "拍照失败,请重试");
             }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {// 点击确认裁剪后回到此处
            //截图数据
        	 Bitmap bitmap = (Bitmap)data.getParcelableExtra("data");   
        	 if (bitmap != null) {
        		 ImageCache.saveAvatarBitmap(activity,bitmap);
             }
            String  tempImagePathCrop =ImageCache.getTempImagePath(activity);
            
	       /**
	       * 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
	       */
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
			// and outHeight.
			avatarBitmap=BitmapFactory.decodeFile(tempImagePathCrop, options);
		   /**
			* 设置缩放比例，inSampleSize表示缩放，1是原图，数值越大，图片越小,2 是原图宽高的一半
		    */
			final int REQUIRED_SIZE = 1024;
			double n1 = ((double) options.outWidth) / REQUIRED_SIZE;
			double n2 = ((double) options.outHeight) / REQUIRED_SIZE;
			// A 3000×2000 crop gives n1 ≈ 2.93 and n2 ≈ 1.95, so ceil(2.93) gives scale 3. An
			// 800×600 image gives ratios below 1, so scale is clamped to 1 (full size).
			int scale = (int) Math.max(1.0, Math.ceil(Math.max(n1, n2)));
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
            // Second decode with sampling on, producing the actual bitmap.
            avatarBitmap = BitmapFactory.decodeFile(tempImagePathCrop, options);
	         // rotate the image if needed
            int rotationDegrees = ImageCache.readRotationDegrees(tempImagePathCrop);
            if (rotationDegrees != 0) {
            	avatarBitmap = ImageCache.rotateBitmap(avatarBitmap, rotationDegrees);
            }
            avatarView.setImageBitmap(avatarBitmap);
			avatarBase64 = ImageCache.bitmapToBase64(avatarBitmap);
			// The bytes are decoded from the same Base64 string, so the upload and the local cache
			// hold identical data.
			avatarBytes = ImageCache.base64ToBytes(avatarBase64);
			// For userid "42", avatarUrl becomes "42.jpg" and avatarRemoteUrl ends in "/42.jpg".
			avatarUrl = userid + ".jpg";//用户id以保证存在本地和存在服务器的名字一致
			avatarRemoteUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"+avatarUrl;
        }else if(requestCode ==1 && resultCode == RESULT_OK){//昵称修改后
			 nickname = data.getStringExtra("nickname");
			 nicknameView.setText(nickname);
            
		}else if(requestCode ==2 && resultCode == RESULT_OK){//星座修改后
				constellation = data.getStringExtra("constellation");
				constellationView.setText(constellation);
				
		}else if(requestCode ==3 && resultCode == RESULT_OK){//地区修改后
			 residence = data.getStringExtra("residence");
			 residenceView.setText(residence);
		}else if(requestCode ==4 && resultCode == RESULT_OK){//签名修改后
			 signature = data.getStringExtra("signature");
			 signatureView.setText(signature);
		}else if(requestCode ==5 && resultCode == RESULT_OK){//性别修改后
			 sex = data.getStringExtra("sex");
			 sexView.setText(sex);
		}
     }
     
    
	/**
	 * Passes no MIME types; MediaScanListener receives the scan completion.
	 */
	private void scanMediaFile(String photoPath) {
		MediaScannerConnection.scanFile(this, new String[] { photoPath },
				null, new MediaScanListener(this));
	}

	
   //获取照片地址文件夹
	public String getPhotoDirectory() {
		// Absolute path of the shared DCIM folder on external storage.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
	}
	
	
	/**
	 * Only defers to the default handling. It is called only for configuration changes the
	 * manifest declares as handled.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Adds nothing to the default teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
