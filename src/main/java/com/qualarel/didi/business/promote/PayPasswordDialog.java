/*
 * Shows a payment password dialog with the order's total, amount and payer name and six one-digit
 * boxes. When showInput is false, it shows an error layout instead, with a message and forget,
 * re-enter and close buttons. The boxes unlock one at a time: PasswordTextWatcher moves forward on
 * each digit and submits the six joined digits to the Callback, and PasswordKeyListener moves back
 * on delete. passwordBoxes, callback and cancelMode are package-visible so that these listener
 * classes can read them, and the keyboard is requested at once and again after 300 ms.
 */
package com.qualarel.didi.business.promote;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.BaseNoticeDialog;
import com.qualarel.didi.business.util.KeyboardUtil;
import com.qualarel.didi.business.util.MaskPasswordTransformation;


/**
 * 支付密码输入弹出框, 显示订单信息
 */
public class PayPasswordDialog extends BaseNoticeDialog {
    private View contentView; //根View
    private Context context;
    private TextView totalView; //总额
    private TextView amountView; //金额
    private TextView payNameView; //付款名称

    private RelativeLayout inputLayout; //输入布局
    private LinearLayout errorLayout; //密码输入错误布局
    private Button forgetButton; //忘记密码按钮
    private Button reinputButton; //重新输入密码
    private Button closeButton; //取消弹出框按钮
    private TextView errorTitleView; //错误提示语

    /**
     * Filled by initViews in screen order. The listeners rely on index 0 being the first box and
     * index 5 the last, and on each box having its own id.
     */
    EditText[] passwordBoxes = new EditText[6];
    private boolean showInput = false;

    /**
     * Read at click time by ReinputClickListener. When true, the re-enter button simply closes the
     * dialog; when false, it asks the callback to restart input.
     */
    boolean cancelMode = false; //点击取消按钮的显示格式

    /**
     * May be null. In that case, finishing the password, forget password and re-enter all leave
     * the dialog open.
     */
    Callback callback;

    /**
     * Both listeners are field initializers, so they already exist when the constructor body
     * attaches them through bindListeners.
     */
    View.OnKeyListener keyListener = new PasswordKeyListener(this);

    //密码输入框监听
    TextWatcher textWatcher = new PasswordTextWatcher(this);

    /**
     * Each method is called just before the dialog dismisses itself.
     */
    public interface Callback{
        void onForgetPassword(); //忘记密码
        void onPasswordEntered(String password); //密码输入完成
        void onReinput(); //重新输入
    }
    /**
     * initViews must run first, because bindOrderInfo, bindListeners and the button labels all use
     * the views it looks up.
     */
    public PayPasswordDialog(Context context, PayOrderInfo orderInfo, boolean showInput, String errorTitle, boolean cancelMode, Callback callback) {
        super(context);
        contentView = View.inflate(context, R.layout.promote_orderpay_inputpwd_dialog, null);
        this.context = context;
        this.callback = callback;
        this.showInput = showInput;
        initViews(contentView);
        bindOrderInfo(orderInfo);
        bindListeners();
        setContentView(contentView);
        errorTitleView.setText("" + errorTitle);
        // Setting this after bindListeners still works, because the listeners read it only when
        // clicked.
        this.cancelMode = cancelMode;
        setCanceledOnTouchOutside(false);
        // The button label follows cancelMode, matching what ReinputClickListener does with the
        // flag.
        if(cancelMode){
            reinputButton.setText("取消");
        }else{
            reinputButton.setText("重新输入");
        }
        setAutoEnter(false);
        setDismissAnimated(false);
    }

    //初始化布局控件
    private void initViews(View contentView){
        totalView = (TextView) contentView.findViewById(R.id.tv_orderpay_ordertotal);
        amountView = (TextView) contentView.findViewById(R.id.tv_orderpay_amount);
        payNameView = (TextView) contentView.findViewById(R.id.tv_orderpay_payname);

        inputLayout = (RelativeLayout) contentView.findViewById(R.id.rl_inputpwd);  //密码框输入布局
        errorLayout = (LinearLayout) contentView.findViewById(R.id.ll_pwd_error); //输入错误布局
        forgetButton = (Button) contentView.findViewById(R.id.bt_forget_pwd); //忘记密码
        reinputButton = (Button) contentView.findViewById(R.id.bt_reinput);
        closeButton = (Button) contentView.findViewById(R.id.bt_close); //关闭提示框
        errorTitleView = (TextView) contentView.findViewById(R.id.tv_pwderrTitle); //错误提示语

        passwordBoxes[0] = (EditText) contentView.findViewById(R.id.ed1);
        passwordBoxes[0].setTransformationMethod(new MaskPasswordTransformation());
        // Requests the keyboard at once, then again as a forced request 300 ms later through
        // KeyboardTask with action "1".
        showSoftKeyboard(passwordBoxes[0]);
        scheduleKeyboard(passwordBoxes[0], "1");
        passwordBoxes[1] = (EditText) contentView.findViewById(R.id.ed2);
        // Boxes 1 to 5 start disabled, so input can only begin in box 0. PasswordTextWatcher
        // enables each box in turn.
        passwordBoxes[1].setEnabled(false);
        passwordBoxes[1].setTransformationMethod(new MaskPasswordTransformation());
        passwordBoxes[2] = (EditText) contentView.findViewById(R.id.ed3);
        passwordBoxes[2].setEnabled(false);
        passwordBoxes[2].setTransformationMethod(new MaskPasswordTransformation());
        passwordBoxes[3] = (EditText) contentView.findViewById(R.id.ed4);
        passwordBoxes[3].setEnabled(false);
        passwordBoxes[3].setTransformationMethod(new MaskPasswordTransformation());
        passwordBoxes[4] = (EditText) contentView.findViewById(R.id.ed5);
        passwordBoxes[4].setEnabled(false);
        passwordBoxes[4].setTransformationMethod(new MaskPasswordTransformation());
        passwordBoxes[5] = (EditText) contentView.findViewById(R.id.ed6);
        passwordBoxes[5].setEnabled(false);
        passwordBoxes[5].setTransformationMethod(new MaskPasswordTransformation());
        // Only one of the two layouts is visible: the input layout when showInput is true, the
        // error layout otherwise.
        if(showInput){
            inputLayout.setVisibility(View.VISIBLE); //输入密码布局
            errorLayout.setVisibility(View.GONE); //输入发生错误布局
        }else{
            inputLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    //绑定订单信息
    private void bindOrderInfo(PayOrderInfo orderInfo){
        // A null orderInfo leaves the three order views with whatever text the layout holds.
        if(orderInfo != null){
            totalView.setText("￥" + orderInfo.getTotal());
            amountView.setText(orderInfo.getAmount());
            payNameView.setText(orderInfo.getPayName());
        }
    }

    private void bindListeners(){
        // The same watcher and key listener serve all six boxes and tell them apart by view id.
        for(int i=0; i<passwordBoxes.length; i++){
            passwordBoxes[i].addTextChangedListener(textWatcher);
            passwordBoxes[i].setOnKeyListener(keyListener);
        }
        //忘记密码
        forgetButton.setOnClickListener(new ForgetPwdClickListener(this));
        /**
         * 重新输入密码
         */
        reinputButton.setOnClickListener(new ReinputClickListener(this));
        /**
         * 关闭提示框
         */
        closeButton.setOnClickListener(new PayDialogCloseListener(this));
    }

    @Override
    protected View createContentView() {
        return contentView;
    }


    /**
     * 显示软键盘
     */
    void showSoftKeyboard(EditText editText){
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 makes an ordinary request, unlike the forced request that KeyboardTask makes.
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(EditText editText){
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active, using the given box's
        // application window token.
        if(inputMethodManager.isActive())
            inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    /**
     * 延时显示("1")或隐藏软键盘
     */
    public static void scheduleKeyboard(EditText edittext, String action) {
        // Static, so callers need no dialog. KeyboardUtil runs the task once after 300 ms.
        KeyboardUtil.scheduleOnce(new KeyboardTask(edittext, action), 300);
    }

}
