/*
 * Shows searched courses in a RecyclerView, one row per SearchListBean, with a bottom spacer shown
 * only under the last row. Tapping a row plays a chosen course in PlayerViewActivity when the
 * network is up; the select button on an unchosen row opens a confirmation dialog and, on confirm,
 * calls chooseCourse and marks the item chosen once the server answers status "200". setSearchList
 * replaces the list and addSearchList appends a page to it, so setSearchList must run first, since
 * addSearchList works on the stored list.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.SearchListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.play.player.PlayerViewActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class SearchRvTabLeftAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private Activity activity;
    /**
     * Stays null until setSearchList; the inner ViewHolder reads it directly in bindData.
     */
    private List<SearchListBean> searchList;

    public SearchRvTabLeftAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout; the holder binds its views in its constructor.
        return new ViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.homefragment_item1_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // Treating null as empty lets the adapter be attached before any data arrives.
        return searchList == null ? 0 : searchList.size();
    }

    // 刷新用
    public void setSearchList(List<SearchListBean> sList) {
        // The caller's list is stored by reference, so later addSearchList calls append into that
        // same list.
        searchList = sList;
        notifyDataSetChanged();
    }

    // 加载用
    public void addSearchList(List<SearchListBean> sList) {
        searchList.addAll(sList);
        // Computed after the append: with 10 rows and 5 new ones the size becomes 15, so rows 10
        // to 14 are reported as inserted.
        int startPosition = searchList.size() - sList.size();
        notifyItemRangeInserted(startPosition, sList.size());
    }

    class ViewHolder extends PhotoViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        @BindView(R.id.homefragment_item3_tab_num)
        TextView homefragmentItem3TabNum;
        @BindView(R.id.homefragment_select_image)
        Button mHomefragmentSelectImage;
        @BindView(R.id.baseView)
        RelativeLayout baseView;
        @BindView(R.id.homefragment_bottom_view)
        View mBottomView;
        @BindView(R.id.homefragment_item3_tab_active)
        TextView homefragment_item3_tab_active;
        /**
         * Cached on each bind so the row and button click handlers act on the course currently
         * shown.
         */
        private SearchListBean item;
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Done once per holder, since bindData never hides this label.
            homefragment_item3_tab_active.setVisibility(View.VISIBLE);
        }

        public void bindData(int pos) {
            // With 8 rows only position 7 shows the bottom view; the others set it GONE because
            // recycled holders may still show it from an earlier bind.
            if (pos == searchList.size() - 1) {
                mBottomView.setVisibility(View.VISIBLE);
            } else {
                mBottomView.setVisibility(View.GONE);
            }
            this.position = pos;
            if (searchList.size() > 0) {
                item = searchList.get(pos);
                // The holder itself handles row taps through onClick.
                baseView.setOnClickListener(this);
                // 已选课时选课按钮置灰且不可点击
                if (item.isIsChoose().equals("true")) {
                    mHomefragmentSelectImage.setBackgroundResource(R.drawable.bg_shape_nomal);
                    mHomefragmentSelectImage.setClickable(false);
                } else {
                    mHomefragmentSelectImage.setBackgroundResource(R.drawable.bt_shape);
                    mHomefragmentSelectImage.setClickable(true);
                }
                // 图片
                homefragmentItem3Icon.setImageURI(item.getPhoto());
                // 标题
                homefragmentItem3TabDesc.setText(item.getTitle());

                homefragment_item3_tab_active.setText(item.getCName());
                // 时长
                homefragmentItem3TabTime.setText(item.getLength());

                // 学时
                homefragmentItem3TabNum.setText("学时" + item.getStudyTime());
            }
        }

        @Override
        public void onClick(View v) {
            // Row taps play only chosen courses; unchosen ones just prompt the user to select
            // first.
            if (item.isIsChoose().equals("true")) {
                boolean netState = NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext());
                if (netState == true) {
                    // 如果网络可用，那么执行后面的步骤
                    final Intent intent = new Intent(v.getContext(), PlayerViewActivity.class);
                    // Each extra is built by concatenating with the empty string, so a tcId of 12
                    // arrives as "12" and a null value arrives as "null".
                    intent.putExtra("isFinish", "" + item.getIsFinish());
                    intent.putExtra("ccId", "" + item.getCode());
                    intent.putExtra("tcId", "" + item.getTcId());
                    intent.putExtra("mediaTitle", "" + item.getTitle());
                    intent.putExtra("mediaTime", "" + item.getCName());
                    intent.putExtra("mediaTotalTime", "" + item.getLength());
                    intent.putExtra("mediaAttribute", "" + item.getStudyTime());
                    intent.putExtra("videoView", "" + item.getView());
                    // The course id comes from shared preferences under "videocourseid", empty if
                    // never stored.
                    intent.putExtra("courseid", SpUtils.getString(RmyhApplication.getAppContext(), "videocourseid", ""));
                    v.getContext().startActivity(intent);
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
            } else {
                ToastUtils.show("请选课观看");
            }
        }

        @OnClick(R.id.homefragment_select_image)
        public void onViewClicked() {
            // A chosen course's button does nothing here, matching the non-clickable state set in
            // bindData.
            if (item.isIsChoose().equals("true")) {
                return;
            } else {
                final Dialog dialog = new Dialog(activity);
                View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_play, null, false);
                TextView dialog_play_title = (TextView) layout.findViewById(R.id.dialog_play_title);
                Button confirmButton = (Button) layout.findViewById(R.id.dialog_play_confirm);
                Button cancelButton = (Button) layout.findViewById(R.id.dialog_play_canle);

                dialog_play_title.setText("是否确认选课，确认后课程将出现在“我的课程中”?");
                confirmButton.setText("确定");
                cancelButton.setText("取消");
                dialog.setContentView(layout);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is greyed out before the request starts so it cannot be
                        // pressed again while the call is pending; onError restores it.
                        mHomefragmentSelectImage.setBackgroundResource(R.drawable.bg_shape_nomal);
                        mHomefragmentSelectImage.setClickable(false);
                        // The token is read from shared preferences; the call runs on the io
                        // scheduler and its callbacks run on the main thread so they can update
                        // views.
                        ApiClient.getInstance().getService().chooseCourse(SpUtils.getString(RmyhApplication.getAppContext(), "token", ""), "" + item.getTcId())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(TopResponse<Object> response) {
                                        // Any status other than "200" becomes an error carrying
                                        // the server's info text, which reaches onError instead of
                                        // onNext.
                                        return ("200".equals(response.getStatus())) ?
                                                Observable.just(response.getData()) : Observable.<Object>error(new Throwable(response.getInfo()));
                                    }
                                })
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the server message is shown and the button is
                                        // made active again.
                                        ToastUtils.show(e.getMessage());
                                        mHomefragmentSelectImage.setBackgroundResource(R.drawable.bt_shape);
                                        mHomefragmentSelectImage.setClickable(true);
                                    }

                                    @Override
                                    public void onNext(Object data) {
                                        // 选课成功后更改该课程状态，点击可观看
                                        item.setIsChoose("true");
                                        ToastUtils.show("选课成功");
                                    }
                                });
                        // The dialog closes right after subscribing, without waiting for the
                        // server's answer.
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Back presses and outside touches do not dismiss the dialog; only its two buttons
                // close it.
                dialog.setCancelable(false);
                dialog.show();
            }
        }

    }
}
