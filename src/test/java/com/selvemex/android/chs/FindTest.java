/*
 * Drives the article screens end to end against the test server: the article list, the paged list
 * of all articles, an article's detail page with likes, comments and sharing, and the invite page
 * reached from the profile tab. Each test logs in as its own phone number, so likes, comments and
 * invites from one test never reach another. Articles travel between screens as a Serializable
 * ArticleBean.Data under the key "data" inside the Bundle extra "bundle", and several asserts read
 * it back from there. Waits go through await, because list content arrives from server calls and
 * not at once.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sample.ray.baselayer.data.ArticleBean;
import com.selvemex.android.chs.find.CommentDetailActivity;
import com.selvemex.android.chs.find.FindActivity;
import com.selvemex.android.chs.find.FindAllListActivity;
import com.selvemex.android.chs.find.FinddetailActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.share.ShareActivity;

import org.junit.Test;
import org.litepal.tablemanager.Connector;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindTest extends AppTest {


    /**
     * Both FindActivity and CommentDetailActivity put their list under the id content_view, so one
     * helper serves both screens.
     */
    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.content_view);
    }

    /** The article page as FindActivity opens it for its first row. */
    private static Intent firstArticle() {
        // Each call opens a new FindActivity and loads the list again. Two calls therefore give
        // two independent intents for the same first article, each holding the state the server
        // reported when it loaded.
        FindActivity find = open(FindActivity.class, new Intent(app(), FindActivity.class));
        await(() -> list(find).getAdapter() != null && list(find).getAdapter().getCount() > 0);
        shadowOf(list(find)).performItemClick(0);
        return next(find);
    }

    @Test
    public void findListsArticlesKeepsNewestIdAndOpensDetail() {
        loginAs("13900001101");
        FindActivity find = open(FindActivity.class, new Intent(app(), FindActivity.class));
        // The server holds six articles, and the count must be exactly six before the row is read,
        // so the whole page has loaded.
        await(() -> list(find).getAdapter() != null && list(find).getAdapter().getCount() == 6);
        ArticleBean.Data first = (ArticleBean.Data) list(find).getAdapter().getItem(0);
        // The newest id the list shows must be stored in row 1 of InnjiaTable. The
        // try-with-resources closes the cursor even when an assert fails.
        try (Cursor c = Connector.getDatabase().rawQuery("SELECT findLastestId FROM InnjiaTable WHERE id = 1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(first.id, c.getString(0));
        }
        shadowOf(list(find)).performItemClick(0);
        Intent detail = started(find, FinddetailActivity.class);
        assertEquals(first.id, ((ArticleBean.Data) detail.getBundleExtra("bundle").getSerializable("data")).id);
    }

    @Test
    public void homeMoreListsArticlesInPagesAndOpensDetail() {
        loginAs("13900001102");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.ll_home_find_more);
        FindAllListActivity all = follow(home, FindAllListActivity.class);
        RecyclerView rv = (RecyclerView) all.findViewById(R.id.rlv_findall);
        // Paging works like this: the first page holds five articles, one load-more adds the
        // sixth, and a second load-more only raises a toast and leaves the count at six.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        all.onLoadMore();
        await(() -> rv.getAdapter().getItemCount() == 6);
        all.onLoadMore();
        await(() -> "没有更多数据".equals(toast()));
        assertEquals(6, rv.getAdapter().getItemCount());
        // Without measure and layout, the RecyclerView creates no children and getChildAt(0) would
        // be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.getChildAt(0).performClick();
        Intent detail = started(all, FinddetailActivity.class);
    }

    @Test
    public void allArticlesComeAfterAFailedFirstLoadAndAFailedLoadMore() {
        // Queues a single 500 answer for the N039 call, so the list's first load fails and later
        // calls are answered normally.
        SERVER.answerOnce("N039", "{\"status\":{\"code\":500}}");
        FindAllListActivity all = open(FindAllListActivity.class, null);
        RecyclerView rv = (RecyclerView) all.findViewById(R.id.rlv_findall);
        // Waits until the failed answer has been used up. Only then does onRefresh reach a normal
        // answer and show the five articles.
        await(() -> !SERVER.awaitsCall("N039"));
        all.onRefresh();
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        SERVER.answerOnce("N039", "{\"status\":{\"code\":500}}");
        all.onLoadMore();
        // After the failed load-more, the private morePageIndex must read 1. The next load-more
        // then brings the sixth article, so the failed page is asked for again and not skipped.
        await(() -> !SERVER.awaitsCall("N039") && (int) ReflectionHelpers.getField(all, "morePageIndex") == 1);
        all.onLoadMore();
        await(() -> rv.getAdapter().getItemCount() == 6);
    }

    @Test
    public void detailLikesOnceOpensCommentsAndSharesThenReportsTheShare() {
        loginAs("13900001103");
        Intent article = firstArticle();
        // Taken before the like, so the data in this intent still shows the article as not yet
        // liked.
        Intent staleArticle = firstArticle();
        FinddetailActivity detail = open(FinddetailActivity.class, article);
        TextView likes = (TextView) detail.findViewById(R.id.tv_likeDetail);
        String before = text(likes);
        click(detail, R.id.iv_like);
        await(() -> "点赞了哟".equals(toast()));
        // The displayed count goes up by exactly one, for example from 3 to 4.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(likes));
        later();
        click(detail, R.id.iv_like);
        // There is no await here: the repeat like in the same activity is refused at once, with no
        // server round trip.
        assertEquals("已经点赞过了", toast());

        // the same article opened from the old list still looks unliked: the server refuses the second like
        FinddetailActivity stale = open(FinddetailActivity.class, staleArticle);
        later();
        click(stale, R.id.iv_like);
        await(() -> "亲已点过赞了哟".equals(toast()));
        // The server refuses the like, so the stale page's count stays at its value from before.
        assertEquals(before, text((TextView) stale.findViewById(R.id.tv_likeDetail)));

        click(detail, R.id.rl_commentDetail);
        Intent comments = started(detail, CommentDetailActivity.class);
        // The comments screen gets the article id as the plain string extra "articleId", not as
        // the bundled article.
        assertEquals(((ArticleBean.Data) article.getBundleExtra("bundle").getSerializable("data")).id, comments.getStringExtra("articleId"));

        click(detail, R.id.rl_detail_fenxiang);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_finddetail_display).getVisibility());
        later();
        // Makes the share succeed, so the success toast follows and the share panel closes.
        com.umeng.socialize.ShareAction.setShares(true);
        click(detail, R.id.tv_share_wechart);
        await(() -> "分享成功".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_finddetail_display).getVisibility());
    }

    @Test
    public void commentIsPostedCountedAndReturnedButNotWhenEmptyOrLoggedOut() {
        loginAs("13900001104");
        Intent article = firstArticle();
        FinddetailActivity detail = open(FinddetailActivity.class, article);
        click(detail, R.id.rl_commentDetail);
        Intent commentsIntent = next(detail);
        CommentDetailActivity comments = open(CommentDetailActivity.class, commentsIntent);
        TextView count = (TextView) comments.findViewById(R.id.tv_commentDetail);
        EditText box = (EditText) comments.findViewById(R.id.etTocm);
        String before = text(count);
        // Gives the comment box focus before the editor action is sent.
        shadowOf(comments).setCurrentFocus(box);

        later();
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty comment is refused at once with a toast and never reaches the server.
        assertEquals("请输入评论", toast());

        box.setText("清洁指南很实用");
        later();
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "评论成功".equals(toast()));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(count));
        assertEquals("", box.getText().toString());
        // getView inflates the first row without a layout pass. The new comment must appear at the
        // top, so comments are listed newest first.
        await(() -> list(comments).getAdapter() != null && list(comments).getAdapter().getCount() > 0 && "清洁指南很实用".equals(
                text(list(comments).getAdapter().getView(0, null, list(comments)).findViewById(R.id.tv_comment_commnets))));

        click(comments, R.id.rl_backspace);
        Intent result = shadowOf(comments).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
        assertEquals(text(count), result.getStringExtra("commentsCount"));
        // Hands the comments screen's result to the detail page, whose comment count must then
        // match.
        shadowOf(detail).receiveResult(commentsIntent, Activity.RESULT_OK, result);
        assertEquals(text(count), text((TextView) detail.findViewById(R.id.tv_commentDetail)));

        com.sample.ray.baselayer.util.HSGlobal.getInstance().setLoginOut();
        // After logout, the same comments intent is reopened, and sending a comment must start the
        // login screen instead of posting.
        CommentDetailActivity guest = open(CommentDetailActivity.class, comments.getIntent());
        ((EditText) guest.findViewById(R.id.etTocm)).setText("游客评论");
        later();
        shadowOf(guest).setCurrentFocus(guest.findViewById(R.id.etTocm));
        ((EditText) guest.findViewById(R.id.etTocm)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
    }

    @Test
    public void mineInviteShowsBannerSharesAndDialsTheRulesPhone() {
        String[] user = loginAs("13900001105");
        // Records one friend invited by this user on the server, so the page reports one invite
        // and lists one row.
        innjia.backend.FindCalls.invite(SERVER, user[0], "13900001195");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        click(home, R.id.rl_person_yaoqing);
        ShareActivity share = follow(home, ShareActivity.class);
        await(() -> text(share.findViewById(R.id.tv_share_desc)).equals("你已成功邀请1位好友，共获得10元奖励"));
        ListView friends = (ListView) share.findViewById(R.id.content_view);
        await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        assertEquals(View.GONE, share.findViewById(R.id.tv_list_nodata).getVisibility());

        click(share, R.id.tv_share_share);
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_finddetail_display).getVisibility());
        later();
        com.umeng.socialize.ShareAction.setShares(true);
        click(share, R.id.tv_share_qq);
        await(() -> "邀请成功".equals(toast()));

        click(share, R.id.tv_top_submit);
        AlertDialog rules = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        LinearLayout rows = (LinearLayout) rules.getWindow().findViewById(R.id.ll_alert_bg);
        // The rules dialog holds three rows.
        assertEquals(3, rows.getChildCount());
        TextView phone = (TextView) rules.getWindow().findViewById(R.id.tv_alert_phone);
        assertEquals("400-000-0000", text(phone));
        phone.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent call = next(share);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
