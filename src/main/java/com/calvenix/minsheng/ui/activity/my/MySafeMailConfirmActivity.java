/*
 * Shows a one-screen confirmation after the user changes the bound phone number or verifies a mail
 * address. The "code" extra chooses the title and icon: "0" gives the phone-change variant, and
 * any other value, including a missing one, gives the mail variant. Both variants show the "phone"
 * extra as the address line. The commit button only closes the screen.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;

public class MySafeMailConfirmActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafemailconfirm_title)
    TextView mysafemailconfirmTitle;
    @BindView(R.id.mysafemailconfirm_mail)
    TextView mysafemailconfirmMail;
    @BindView(R.id.mysafemailconfirm_commit)
    Button mysafemailconfirmCommit;
    private ImageView mailIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafemailconfirm);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        mailIcon = (ImageView) findViewById(R.id.mysafemailconfirm_icon);
        // The back arrow is hidden, so the commit button or the system back key is the way out of
        // this screen.
        commomIvBack.setVisibility(View.GONE);
        commomIvTitle.setText("验证邮箱");
        Intent intent = getIntent();
        // The "phone" extra holds whatever address is to be shown. MySafePhoneActivity puts the
        // new mobile number here and sets "code" to "0".
        String mail = intent.getStringExtra("phone");
        String code = intent.getStringExtra("code");
        // 0为修改手机号
        if ("0".equals(code)) {
            mysafemailconfirmTitle.setText("您成功将手机号修改为");
            mailIcon.setImageResource(R.mipmap.iconcall);
            mysafemailconfirmMail.setText(mail);
        } else {
            mysafemailconfirmTitle.setText("您已经成功验证邮箱");
            mailIcon.setImageResource(R.mipmap.iconmaillsmall);
            mysafemailconfirmMail.setText(mail);
        }
    }

    /**
     * Closing returns no result. On success MySafePhoneActivity has already finished itself, so
     * this screen does not lead back to the form.
     */
    @OnClick(R.id.mysafemailconfirm_commit)
    public void onViewClicked() {
        finish();
    }
}
