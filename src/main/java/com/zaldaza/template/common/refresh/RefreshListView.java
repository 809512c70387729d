/*
 * Extends ListView with a pull-to-refresh header and a load-more footer. The header is hidden by a
 * negative top padding equal to its measured height. Touch moves drive it through the normal,
 * pull, release and refreshing states, and releasing in the release state calls
 * HeaderUpdateInterface.onRefresh. Stopping at the bottom calls FooterUpdateInterface.onLoadMore.
 * footerLoading is the shared busy flag for both actions and blocks new drags, so the owner must
 * report back through onRefreshComplete or the finish methods, which reset after a one-second
 * delay.
 */
package com.zaldaza.template.common.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.DialogHelper;

import java.util.Date;

/**
 * 下拉刷新与上划加载更多
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener{

    // 表示当前下拉刷新的组件状态，0：正常状态
    private final int stateNormal = 0;
    // 1：下拉刷新状态
    private final int statePull = 1;
    // 2：松开刷新状态
    private final int stateRelease = 2;
    // 3：刷新中状态
    private final int stateRefreshing = 3;
    // 当前状态，默认为正常状态
    private int refreshState;
    // 下拉刷新组件顶部View
    private View  headerView;
    // 底部View
    private View footerView;
    // 第一个可见项
    private int firstVisibleItem;
    // 最后一个可见项
    private int lastVisibleItem;
    // 总计项
    private int totalItemCount;
    // 顶部组件的高度
    private int headerHeight;
    // 当前滑动状态（0停止，1滑动，2惯性滑动）
    private int scrollState;
    // 是否正在拖动顶部
    private Boolean dragging;
    // 记录第一次按压的y坐标
    private int touchStartY;
    // 是否正在加载数据
    private Boolean footerLoading;
    // 上一次加载数据的时间
    private Long lastUpdateTime;
    // 回调接口
    private HeaderUpdateInterface headerUpdateInterface;
    /**
     * Both callbacks must be set before the list can reach the bottom or be released to refresh,
     * because those paths call them directly.
     */
    private FooterUpdateInterface footerUpdateInterface;

    /**
     * The Boolean flags are set here because onTouchEvent and onScrollStateChanged unbox them.
     * lastUpdateTime starts at 0, so the first load-more passes the one-second gap check.
     */
    public RefreshListView(Context context, AttributeSet attrs){
        super(context, attrs);

        dragging = footerLoading = false;
        lastUpdateTime = Long.valueOf("0");
        initView(context);
    }

    // 初始化
    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // 下拉刷新组件顶部View
        headerView = inflater.inflate(R.layout.activity_com_common_refresh_refreshlistview_header, null);
        // 加载更多组件底部View
        footerView = inflater.inflate(R.layout.activity_com_common_refresh_refreshlistview_footer, null);
        // 顶部View需要手动测量宽高
        measureView(headerView);
        // Read after measureView. The header's full height is both the hidden offset and the base
        // for the drag thresholds.
        headerHeight = headerView.getMeasuredHeight();
        // 初始隐藏顶部View
        setHeaderPadding(-headerHeight);
        // 初始隐藏底部View
        (footerView.findViewById(R.id.refresh_footer)).setVisibility(View.GONE);
        // 添加到当前ListView中
        addHeaderView(headerView);
        addFooterView(footerView);
        // OnScrollListener 用户监听ListView页面滑动过程
        setOnScrollListener(this);
    }

    // 手动测量View的宽高
    private void measureView(View child){
        // The header is inflated without a parent, so it may have no layout params; a full-width,
        // wrap-content default is used in that case.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if(params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A zero parent spec is unspecified, so the width follows params.width. The height is
        // exact only for a fixed positive height; otherwise it is unspecified and the header
        // reports its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int childHeightSpec;
        if(params.height > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        else
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // 宽&高
        child.measure(childWidthSpec, childHeightSpec);
    }

    // 每次滑动都会回调
    // view表示回滚的容器，
    // firstVisibileItem表示第一个可见项，
    // visibleItemCount表示可见项的数量，
    // totalItem表示总共的item数
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItem) {
        // One past the last visible position, so it equals totalItemCount when the last row,
        // footer included, is on screen. Example: first 10, visible 5, total 15 gives 15, which
        // matches.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItem;
        this.firstVisibleItem = firstVisibleItem;
    }

    // 当ListView状态发生变化时回调
    // state表示当前状态，0——停止，1——滚动，2——惯性滑动
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // lastUpdateTime is also set when a pull is released short of refreshing, so a scroll that
        // settles at the bottom within the next second does not load more.
        this.scrollState = state;
        // 1.滑动到底, 2.停止滑动, 3.最近一次刷新时间与现在相隔>1秒, 4.不处于正在加载状态
        if(lastVisibleItem==totalItemCount && state==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (lastUpdateTime+1000)<(new Date()).getTime() && !footerLoading){
            // 开始加载更多
            footerLoading = true;
            // 显示底部View
            (footerView.findViewById(R.id.refresh_footer)).setVisibility(View.VISIBLE);
            // 回调
            footerUpdateInterface.onLoadMore();
        }
    }

    // ListView中的触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // 正在加载，不影响原事件
        if(footerLoading){
            // While either load is running, drags are ignored and the event only scrolls the list.
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            // 按压
            case MotionEvent.ACTION_DOWN:
                // 调出第一个子项之前的顶部项
                if(firstVisibleItem == 0) {
                    // 准备拉动
                    dragging = true;
                    // 下拉刷新是相对按压位置移动的，记录此时位置
                    touchStartY = (int) event.getY();
                }
                // Dragging starts only when the header row is the first visible item; otherwise
                // handleHeaderMove returns at once for every move.
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                handleHeaderMove(event);
                break;
            // 松开
            case MotionEvent.ACTION_UP:
                // 若为松开刷新阶段，则进入加载
                if(refreshState == stateRelease) {
                    // The busy flag is set here as well, so new drags and load-more stay blocked
                    // until finishHeaderRefresh.
                    footerLoading = true;
                    refreshState = stateRefreshing;
                    updateHeaderView();
                    headerUpdateInterface.onRefresh();
                }
                // 若为下拉刷新阶段
                else if(refreshState == statePull){
                    // 则锁定更新时间
                    lastUpdateTime = (new Date()).getTime();
                    // 还原到初始状态
                    resetHeader();
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling continues during a drag.
        return super.onTouchEvent(event);
    }

    // 处理下拉组件的移动，支持随下拉距离的移动
    private void handleHeaderMove(MotionEvent event){
        // 未开始拖动，直接return
        if(!dragging){
            return;
        }
        // 下拉移动的距离
        int relativeMoveY = (int)event.getY() - touchStartY;
        // 下拉移动平衡后的距离
        int balanceMoveY = relativeMoveY - headerHeight;
        // 根据组件当前位置来进行各个阶段的判断
        switch (refreshState) {
            // 正常状态
            case stateNormal:
                // 判断是否可刷新
                if (relativeMoveY <= 0)
                    return;
                else
                    refreshState = statePull;
                // In the normal state the first downward move only switches to pull and updates
                // the text; the padding starts following the finger on the next move.
                updateHeaderView();
                break;
            // 下拉刷新状态
            case statePull:
                // balanceMoveY makes the visible part of the header match the finger distance:
                // with a 100 px header and a 60 px drag, the padding is -40 and 60 px show. Pull
                // turns to release beyond headerHeight + 30 (130 px here), and only while the list
                // reports touch scrolling.
                setHeaderPadding(balanceMoveY);
                if(relativeMoveY > headerHeight+30 && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    refreshState = stateRelease;
                    updateHeaderView();
                }
                break;
            // 松开刷新状态
            case stateRelease:
                setHeaderPadding(balanceMoveY);
                // Sliding back under headerHeight + 30 returns to pull, so a release there does
                // not refresh.
                if(relativeMoveY >= headerHeight+30){
                    if(relativeMoveY <= 0){
                        resetHeader();
                    }
                } else {
                    refreshState = statePull;
                    updateHeaderView();
                }
                break;
        }
    }

    //更新顶部View
    private void updateHeaderView(){
        TextView tip = (TextView)headerView.findViewById(R.id.header_text_view);
        ProgressBar progress = (ProgressBar) headerView.findViewById(R.id.header_progress_bar);
        switch (refreshState) {
            // 正常状态
            case stateNormal:
                // Normal hides the header again. Pull and release only change the hint text, since
                // the padding follows the finger in handleHeaderMove.
                setHeaderPadding(-headerHeight);
                break;
            // 下拉刷新状态
            case statePull:
                progress.setVisibility(View.GONE);
                tip.setText(R.string.refresh_down_to_update);
                break;
            // 松开刷新状态
            case stateRelease:
                progress.setVisibility(View.GONE);
                tip.setText(R.string.refresh_release_to_update);
                break;
            // 刷新中状态
            case stateRefreshing:
                // Refreshing holds the header at a fixed 30 px top padding with the progress bar
                // shown.
                setHeaderPadding(30);
                progress.setVisibility(View.VISIBLE);
                tip.setText(R.string.refresh_update_data);
                break;
        }
    }

    // 还原到初始状态
    private void resetHeader(){
        refreshState = stateNormal;
        // 结束拖动
        dragging = false;
        updateHeaderView();
    }

    // 更新顶部View状态，参数为期偏移值
    // 随拉动的距离改变顶部Padding
    private void setHeaderPadding(int padding){
        // Only the top padding changes; the other sides keep their current values.
        headerView.setPadding(
                headerView.getPaddingLeft(),
                padding,
                headerView.getPaddingRight(),
                headerView.getPaddingBottom()
        );
        headerView.invalidate();
    }

    // 关闭加载更多状态
    public void finishFooterLoading(){
        // Hides the footer row and lets touches and load-more resume.
        footerLoading = false;
        (footerView.findViewById(R.id.refresh_footer)).setVisibility(View.GONE);
    }

    // 关闭刷新状态
    public void finishHeaderRefresh(){
        // Also clears footerLoading, because the ACTION_UP that started the refresh set it.
        resetHeader();
        footerLoading = false;
    }

    // 关闭刷新组件
    private void finishRefresh(int type){
        // Any type other than 1 is treated as the footer.
        if(type==1){
            finishHeaderRefresh();
        }else{
            finishFooterLoading();
        }
    }

    // 提供组件恢复状态的接口，在数据刷新完毕后调用
    // prompt表示结果：0为更新失败，2为没有更多数据；type为1表示顶部刷新，否则为底部加载
    public void onRefreshComplete(int prompt, int type, BaseAdapter adapter, Context context){
        if(type==1){
            switch (prompt) {
                case 0:
                    // An adapter count of 1 or less is treated as having no data. In that case a
                    // failure shows as an alert dialog and no-data as a toast, instead of header
                    // text.
                    if(adapter.getCount()<=1){
                        new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                    }else {
                        this.setHeaderTextView(context.getString(R.string.common_update_data_fail));
                    }
                    break;
                case 2:
                    if(adapter.getCount()<=1){
                        Toast.makeText(MoaApplication.getInstance().getCurrentActivity(), context.getString(R.string.common_data_none), Toast.LENGTH_LONG).show();
                    }else {
                        this.setHeaderTextView(context.getString(R.string.common_no_more_data));
                    }
                    break;
                default:
                    break;
            }
        }else{
            // Footer results only change the footer text. Other prompt values leave all texts
            // unchanged and only schedule the close.
            switch (prompt) {
                case 0:
                    this.setFooterTextView(context.getString(R.string.common_update_data_fail));
                    break;
                case 2:
                    this.setFooterTextView(context.getString(R.string.common_no_more_data));
                    break;
                default:
                    break;
            }
        }



        // 延迟1秒后关闭刷新状态
        Handler handle = new Handler();
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the UI thread. The texts set above stay visible for the
        // one-second delay before finishRefresh resets the state.
        handle.postDelayed(()->{
            finishRefresh(type);
        }, 1000);
    }

    // 顶部View显示信息更新
    public void setHeaderTextView(String headerText){
        ((TextView)(this.headerView.findViewById(R.id.header_text_view))).setText(headerText);
    }

    // 底部View显示信息更新
    public void setFooterTextView(String footerText) {
        ((TextView)(footerView.findViewById(R.id.footer_text_view))).setText(footerText);
    }

    public void setHeaderUpdateInterface(HeaderUpdateInterface headerUpdateInterface){
        this.headerUpdateInterface = headerUpdateInterface;
    }

    // 下拉刷新组件需要实现的回调接口
    public interface HeaderUpdateInterface{
        void onRefresh();
    }

    public void setFooterUpdateInterface(FooterUpdateInterface footerUpdateInterface){
        this.footerUpdateInterface = footerUpdateInterface;
    }

    // 加载更多组件需要实现的回调接口
    public interface FooterUpdateInterface{
        void onLoadMore();
    }

}
