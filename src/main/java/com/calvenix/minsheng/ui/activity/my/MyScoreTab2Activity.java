/*
 * Fetches one credit record by the recordId passed in the Intent and shows it as seven
 * label-and-value rows. onCreate starts loadDetail, which requests the record off the main thread
 * and passes it through extractInfo. On success, showDetail turns the record's fields into display
 * strings in the static detailValues list. MyScoreLvAdapter then pairs each entry of labels with
 * the entry of detailValues at the same position. A StateLayout shows loading until the data
 * arrives, an error view with retry on failure, and the list once it is filled.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DateFormatUtil;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.MyScoreInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;
import com.calvenix.minsheng.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * 详情列表
 */
public class MyScoreTab2Activity extends BaseActivity {

    /**
     * Row captions in display order; showDetail must add its values in exactly this order, since
     * row n shows labels[n] beside detailValues.get(n).
     */
    private static String[] labels = {"学分类型：","学年学期：","课程名称：","授课方式：","获得时间：","学分来源：","获得学分："};
    /**
     * Static, so every instance of this activity shares it; showDetail clears it before refilling,
     * so it holds seven values after each load.
     */
    private static List<String> detailValues = new ArrayList<>();
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.myscoretab1_rv_tab1)
    RecyclerView myscoretab1RvTab1;
    private String userId;
    private StateLayout stateLayout;
    private MyScoreLvAdapter adapter;
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the credit list screen's layout, which provides the title bar and the
        // RecyclerView bound below.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_myscoretab1,null,false);
        StatusBarUtils.setStatusBar(this);
        rootView.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        stateLayout.showLoading();

        userId = SpUtils.getString(this, Constants.TOKEN, "");
        //接受传参
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        loadDetail();
        stateLayout.setNormalView(rootView);
        setContentView(stateLayout);
        // Binding runs on the activity after setContentView, so views are found inside the
        // StateLayout's content; the title is set right after.
        ButterKnife.bind(this);
        commomIvTitle.setText("我的学分");
    }

    /**
     * Follows the same request pattern as the list screen: the call runs on the io scheduler,
     * results come back on the main thread, and only a "200" status reaches onNext. Failures show
     * a toast and an error view whose retry calls loadDetail again.
     */
    private void loadDetail() {
        ApiClient.getInstance().getService()
                .getScoreDetail(userId,recordId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object response) {
                        return extractInfo((TopResponse<MyScoreInfo>) response);
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(NetworkUtils.isNetworkAvailable(MyScoreTab2Activity.this)){
                            ToastUtils.show(e.getMessage());
                        }else {
                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                        stateLayout.showError();
                        stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                loadDetail();
                                stateLayout.showLoading();
                            }
                        });
                    }

                    @Override
                    public void onNext(Object myScoreInfo) {
                        showDetail((MyScoreInfo) myScoreInfo);
                    }
                });
    }

    /**
     * Builds the seven display values in label order. The credit type is shown alone when it is
     * "园本培训", otherwise joined to the second type with a hyphen. A term of "1" appends 春季 to the
     * year and any other term appends 秋季, so year "2018" with term "1" becomes "2018春季". A study
     * type of "1" maps to 网授 and anything else to 面授.
     */
    private void showDetail(MyScoreInfo info) {
        detailValues.clear();
        if("园本培训".equals(info.getCreditType())){
            detailValues.add(info.getCreditType());
        }else {
            detailValues.add(info.getCreditType()+"-"+info.getcSecondType());
        }

        if("1".equals(info.getTerm())){
            detailValues.add(info.getYear()+"春季");
        }else {
            detailValues.add(info.getYear()+"秋季");
        }

        detailValues.add(info.getCourseName());
        if("1".equals(info.getStudyType())){
            detailValues.add("网授");
        }else {
            detailValues.add("面授");
        }
        // The creation time arrives as a string and is parsed to a long before formatting; a value
        // that is not a valid long makes parseLong throw NumberFormatException.
        detailValues.add(DateFormatUtil.formatTime(Long.parseLong(info.getCreatetime())));
        detailValues.add(info.getSource());
        detailValues.add(info.getCredit());
        // The adapter is created only after detailValues is full, because it reads that list
        // directly.
        adapter = new MyScoreLvAdapter();
        myscoretab1RvTab1.setLayoutManager(new LinearLayoutManager(this));
        myscoretab1RvTab1.setAdapter(adapter);
        stateLayout.showNormal();
    }

    /**
     * Emits the record when the status string is "200", otherwise an error carrying the response's
     * info as its message for onError to show.
     */
    private Observable<MyScoreInfo> extractInfo(TopResponse<MyScoreInfo> response) {
        if("200".equals(response.getStatus())){
            return Observable.just(response.getData());
        }
        return Observable.error(new Throwable(response.getInfo()));
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders a fixed seven rows, one per entry of labels, reading both captions and values from
     * the outer class's static fields rather than from data handed to it.
     */
    static class MyScoreLvAdapter extends RecyclerView.Adapter{

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((PhotoViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public PhotoViewHolder createHolder(ViewGroup parent, int viewType){
            return new ViewHolder(View.inflate(parent.getContext(), R.layout.myscore_lv_item3,null));
        }

        public void bindViewHolder(PhotoViewHolder holder, int position){
            final ViewHolder viewHolder=(ViewHolder)holder;
            viewHolder.bindData(position);
        }

        @Override
        public int getItemCount() {
            // Fixed at 7 to match labels and the seven values showDetail adds.
            return 7;
        }

        class ViewHolder extends PhotoViewHolder {
            @BindView(R.id.myscore_lv_item1_title)
            TextView myscoreLvItem1Title;
            @BindView(R.id.myscore_lv_item1_score)
            TextView myscoreLvItem1Score;
            private int position;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindData(int position){
                this.position = position;
                myscoreLvItem1Title.setText(labels[position]);
                myscoreLvItem1Score.setText(detailValues.get(position));
            }
        }
    }
}
