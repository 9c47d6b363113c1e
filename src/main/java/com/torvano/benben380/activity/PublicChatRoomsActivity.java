/*
 * Shows public chat rooms in a list with a search box, a hidden load-more footer and a title.
 * onCreate wires the views, starts the first fetch on a background thread, and registers a
 * chat-room change listener with the chat manager, which onDestroy removes again. Text changes,
 * the clear button, item taps and scrolling are each handled by a helper object that receives this
 * activity. chatRooms holds the loaded rooms and searchResults the matches, while hasMore,
 * loading, scrollIdle and pageSize hold the paging state.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.torvano.benben380.R;

import java.util.ArrayList;
import java.util.List;

public class PublicChatRoomsActivity extends BaseActivity {

    ProgressBar progressBar;
    ListView listView;
    LinearLayout footerLayout;
    ProgressBar footerProgress;
    TextView footerText;
    List<EMChatRoom> chatRooms;
    List<EMChatRoom> searchResults;
    EditText searchEdit;
    ImageButton searchButton;
    ChatRoomAdapter chatRoomAdapter;
    private InputMethodManager inputMethodManager;

    private TextView titleView;
    private ChatRoomRefreshTask chatRoomChangeListener;
    /**
     * Initial paging state: more rooms are assumed to be available, no load is in progress and the
     * list is not scrolling.
     */
    boolean hasMore = true;
    
    boolean scrollIdle = true;
    boolean loading;

    /**
     * Fixed page size of 50 rooms.
     */
    final private int pageSize = 50;
    
    String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_chat_rooms);
        
        searchEdit = (EditText) findViewById(R.id.query);
        searchButton = (ImageButton) findViewById(R.id.search_clear);
        searchEdit.setHint(R.string.search_hint);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        progressBar = (ProgressBar) findViewById(R.id.pb_load_local);
        listView = (ListView) findViewById(R.id.list);
        
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.public_room));
        
        chatRooms = new ArrayList<EMChatRoom>();
        searchResults = new ArrayList<EMChatRoom>();
        View loadMoreView = getLayoutInflater().inflate(R.layout.em_listview_loadmore_footer, null);
        footerLayout = (LinearLayout) loadMoreView.findViewById(R.id.pull_up_view);
        footerProgress = (ProgressBar) loadMoreView.findViewById(R.id.pull_up_progress);
        footerText = (TextView) loadMoreView.findViewById(R.id.pull_up_text);
        // The footer is added before any adapter is set, which older ListView versions require;
        // passing false makes the footer row unselectable, so taps on it are not delivered as item
        // clicks.
        listView.addFooterView(loadMoreView, null, false);
        
        // Hidden at start: the footer view stays attached to the list but takes no space.
        footerLayout.setVisibility(View.GONE);

        searchEdit.addTextChangedListener(new ChatRoomSearchWatcher(this));
        
        searchButton.setOnClickListener(new ChatRoomClearClickListener(this));
        
        loadChatRooms();
        
        chatRoomChangeListener = new ChatRoomRefreshTask(this);
        EMChatManager.getInstance().addChatRoomChangeListener(chatRoomChangeListener);
        
        // item的单击事件
        listView.setOnItemClickListener(new ChatRoomItemClickListener(this));
        
        //滑动监听 
        listView.setOnScrollListener(new ChatRoomsScrollListener(this));
    }
    
    void hideSoftKeyboard(){
    	// 隐藏软键盘
	    if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
	        // getCurrentFocus supplies the window token, so nothing is hidden when no view has
	        // focus; HIDE_NOT_ALWAYS leaves open a keyboard that was shown forcibly.
	        if(getCurrentFocus() != null)
	            inputMethodManager.hideSoftInputFromWindow(
	                    getCurrentFocus().getWindowToken(),
	                    InputMethodManager.HIDE_NOT_ALWAYS);
	    }
    }

    /**
     * 加载聊天室列表数据
     */
    final void loadChatRooms(){
    	// Each call starts a new thread, so the fetch runs off the main thread.
    	new Thread(new ChatRoomsFetcher(this)).start();
    }
    
    
    /**
     * 返回
     * @param view
     */
    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the manager's reference to this activity's listener; setting the
        // field to null makes a repeated call do nothing.
        if (chatRoomChangeListener != null) {
            EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
            chatRoomChangeListener = null;
        }
        super.onDestroy();
    }

}
