/*
 * Exercises the per-user local database through ContactDao, InviteMessageDao and BenBenDbManager.
 * The current user name held in UserSession decides which database file is opened, so logIn sets
 * it before each test, and the contacts test switches it to show that rows stay with their user.
 * Each test writes rows and reads them back, checking derived values such as index letters,
 * request status, unread counts and the replacement of a circle post saved twice under one id.
 * TestSupport.close runs after each test.
 */
package com.torvano.benben380.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.domain.InviteMessage;
import com.torvano.benben380.domain.InviteMessage.InviteMesageStatus;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic;
import com.torvano.benben380.utils.UserSession;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local cache of the chat contacts, friend requests and circle posts, one database per user. */
@RunWith(RobolectricTestRunner.class)
public class BenBenDbManagerTest {
	private Context context;

	@Before
	public void logIn() {
		context = RuntimeEnvironment.getApplication();
		// Must be set before any DAO is built, because the database file name is taken from the
		// current user, as the path check in the contacts test shows.
		UserSession.getInstance().setCurrentUserName("13800000001");
	}

	@After
	public void closeDatabase() {
		TestSupport.close();
	}

	@Test
	public void contactsCarryTheirIndexLetterAndStayWithTheirUser() {
		ContactDao dao = new ContactDao(context);
		EaseUser byNick = new EaseUser("13900000002");
		byNick.setNick("张三");
		EaseUser byRemark = new EaseUser("13900000003");
		byRemark.setNick("Tom");
		byRemark.setRemarks("李四");
		EaseUser byDigit = new EaseUser("13900000004");
		byDigit.setNick("007");
		dao.saveContact(byNick);
		dao.saveContact(byRemark);
		dao.saveContact(byDigit);

		Map<String, EaseUser> contacts = dao.getContactList();
		// The user with a remark gets L from the remark rather than T from the nick, so the remark
		// wins when set. A Chinese name maps to the first letter of its romanisation. A nick that
		// starts with a digit falls under "#".
		assertEquals("Z", contacts.get("13900000002").getInitialLetter());
		assertEquals("L", contacts.get("13900000003").getInitialLetter());
		assertEquals("#", contacts.get("13900000004").getInitialLetter());

		dao.deleteContact("13900000004");
		assertFalse(dao.getContactList().containsKey("13900000004"));

		// Switching user opens a different database file, named from the user name followed by
		// "_39_benben.db", and it starts with no contacts.
		UserSession.getInstance().setCurrentUserName("13800000009");
		assertTrue(new ContactDao(context).getContactList().isEmpty());
		assertTrue(context.getDatabasePath("13800000009_39_benben.db").exists());
		UserSession.getInstance().setCurrentUserName("13800000001");
		// Back on the first user, the two contacts left after the delete are still there.
		assertEquals(2, new ContactDao(context).getContactList().size());
	}

	@Test
	public void friendRequestsKeepTheirStatusAndUnreadCount() {
		InviteMessageDao dao = new InviteMessageDao(context);
		InviteMessage request = new InviteMessage();
		request.setFrom("13900000005");
		request.setReason("加个好友");
		request.setTime(1467000000000L);
		request.setStatus(InviteMesageStatus.BEINVITEED);
		// The returned row id is the key that updateMessage needs.
		int id = dao.saveInviteMessage(request);

		ContentValues values = new ContentValues();
		// The status is stored as the enum ordinal, so reordering InviteMesageStatus would change
		// the meaning of rows already saved.
		values.put("status", InviteMesageStatus.AGREED.ordinal());
		dao.updateMessage(id, values);
		dao.setUnreadMsgCount(1);

		List<InviteMessage> saved = dao.loadInviteMessages();
		assertEquals(1, saved.size());
		assertEquals(InviteMesageStatus.AGREED, saved.get(0).getStatus());
		assertEquals("加个好友", saved.get(0).getReason());
		assertEquals(1467000000000L, saved.get(0).getTime());
		assertEquals(1, dao.getUnreadCount());

		// Deleting by sender removes the request, and the unread count reads 0 afterwards.
		dao.deleteInviteMessages("13900000005");
		assertTrue(dao.loadInviteMessages().isEmpty());
		assertEquals(0, dao.getUnreadCount());
	}

	@Test
	public void myCirclePostsAndTheirCommentsReadBack() {
		BenBenDbManager db = BenBenDbManager.getInstance();
		// Both saves use post id "1". The read-back finds one post with the second save's text and
		// like count, so a later save replaces the earlier one instead of adding a row.
		db.saveMyCircleDynamic("1", "first", "f1", "a.jpg,b.jpg", "Hangzhou", "0", "2", "1.jpg", "7",
				"13800000001", "Me", "39", "0", "1467000000");
		db.saveMyCircleDynamic("1", "edited", "f1", "", "", "1", "3", "1.jpg", "7",
				"13800000001", "Me", "39", "0", "1467000001");
		// loadMyCircleComments filters on the post key passed to it, so with "f1" only c1 comes
		// back and c2, saved under "f2", is left out.
		db.saveMyCircleComment("c1", "1", "nice", "f1", "r1", "13900000002", "1467000002", "", "", "Bob", "f1");
		db.saveMyCircleComment("c2", "1", "other post", "f2", "r2", "13900000002", "1467000003", "", "", "Bob", "f2");

		List<MeCircleDynamic> posts = db.loadMyCircleDynamics();
		assertEquals(1, posts.size());
		assertEquals("edited", posts.get(0).friendDynamic);
		assertEquals(3, posts.get(0).likeCount);
		assertEquals("13800000001", posts.get(0).memberName);

		List<MeCircleDynamic.CommentDynamic> comments = db.loadMyCircleComments("f1");
		assertEquals(1, comments.size());
		assertEquals("nice", comments.get(0).content);
		assertEquals("Bob", comments.get(0).memberNickname);
	}
}
