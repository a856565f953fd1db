/*
 * Shows the logged-in user's profile from BusinessApplication (nickname, ID, rank name with a VIP
 * icon, and avatar) and lets the user change the avatar and nickname. Tapping the avatar row opens
 * a bottom popup for camera or album. Tapping the name row opens PersonalEditActivity. Results
 * come back through onActivityResult: request code 100 is the camera, 101 is the album, which is
 * then cropped through PreclipActivity and returns as 106, and 102 is the name editor. Edits stay
 * in fields until back is pressed. onBackPressed then either calls submitChanges, which builds an
 * ApiClient whose PersonalInfoUploadCallback is told the request kind, or finishes with a result.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.cache.BitmapUtils;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.PreclipActivity;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人信息
 */
public class PersonalInfo extends BaseActivity implements View.OnClickListener {
    private RelativeLayout iconLayout; // 用户头像部分布局实例
    private RelativeLayout nameLayout; // 用户名称部分布局实例

    private TextView nameText; // 用户姓名
    private TextView didiIdText; // 用户D号
    private TextView memberText; // 用户会员状态
    private CircleImageView avatarImage; // 用户头像
    private ImageView vipImage; // 用户VIP图标
    private AsyncImageLoader imageLoader;

    /**
     * Both this and pendingUser come from getUserInfo(). Nickname edits are written through
     * pendingUser.
     */
    private BusinessInfo currentUser;

    /** 拍照选择窗口 */
    BottomPopupWindow photoDialog;

    /** 用户存放头像图片路径变量 */
    private String headIconPath = "";

    /** 图片上传后存放路径 */
    String uploadPath = "";

    /** The server's info text from the last failed request */
    String lastInfo = "";

    /**
     * Holds the trimmed nickname last stored by saveNickname.
     */
    private String nickname = "";
    private String originalNickname = "";

    /**
     * Set when a new avatar is picked or the nickname differs on back. It decides whether
     * onBackPressed submits or finishes.
     */
    private boolean infoChanged = false;
    /** 记录是否 用户有更改头像 */
    boolean iconChanged = false;
    BusinessInfo pendingUser;

    Handler handler = new PersonalInfoHandler(this);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_me_information);
        // 创建title
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.me_my_info_title), new BackClickListener(this));

        iconLayout = (RelativeLayout) findViewById(R.id.me_information_comm_icon);
        nameLayout = (RelativeLayout) findViewById(R.id.me_information_comm_name);
        nameText = (TextView) findViewById(R.id.me_information_tv_me_name);
        didiIdText = (TextView) findViewById(R.id.me_information_tv_me_didi_id);
        memberText = (TextView) findViewById(R.id.me_information_tv_me_member);
        avatarImage = (CircleImageView) findViewById(R.id.me_information_comm_image);
        vipImage = (ImageView) findViewById(R.id.me_information_comm_vip);
        imageLoader = AsyncImageLoader.getInstance();
    }

    @Override
    public void initData() {
        currentUser = BusinessApplication.getInstance().getUserInfo();
        pendingUser = BusinessApplication.getInstance().getUserInfo();
        didiIdText.setText(currentUser.getMid());
        nameText.setText(currentUser.getNickname());
        originalNickname = currentUser.getNickname();
        memberText.setText(currentUser.getRankName());
        headIconPath = currentUser.getPhoto();

        // Maps rank codes "1" to "5" to VIP drawables. Any other value leaves vipImage as the
        // layout set it, and the equals calls need a non-null rank.
        if (currentUser.getUserRank().equals("1")) {
            vipImage.setImageDrawable(getResources().getDrawable(R.drawable.putong_big));
        } else if (currentUser.getUserRank().equals("2")) {
            vipImage.setImageDrawable(getResources().getDrawable(R.drawable.yingka_big));
        } else if (currentUser.getUserRank().equals("3")) {
            vipImage.setImageDrawable(getResources().getDrawable(R.drawable.jinka_big));
        } else if (currentUser.getUserRank().equals("4")) {
            vipImage.setImageDrawable(getResources().getDrawable(R.drawable.bojin_big));
        } else if (currentUser.getUserRank().equals("5")) {
            vipImage.setImageDrawable(getResources().getDrawable(R.drawable.zuanshi_big));
        }

        if (headIconPath != null && !"".equals(headIconPath) && !"null".equals(headIconPath)) {
            Logger.error("wst", "pic>headIconPath00:" + headIconPath);
            if (headIconPath.startsWith("http://")) {
                imageLoader.display(headIconPath.replace("/temp", "/"), avatarImage);
            } else {
                imageLoader.display("http://src.shop.example/media" + headIconPath, avatarImage);
            }
        } else {
            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.user_head));
        }
    }

    @Override
    public void initListeners() {
        iconLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        Intent intent = new Intent();
        switch (id) {
        // 设置头像
        case R.id.me_information_comm_icon:
            showPhotoDialog();
            break;
        // 个人名称编辑
        case R.id.me_information_comm_name:
            intent.setClass(PersonalInfo.this, PersonalEditActivity.class);
            // Passes the name currently shown, not originalNickname, so a second edit starts from
            // the last edited value.
            intent.putExtra("editactivity.key", nameText.getText().toString());
            startActivityForResult(intent, 102);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Each case reads extras from data without a null
        // check on data.
        if (resultCode == RESULT_OK) {
            Intent clipIntent = null;
            switch (requestCode) {
            // 相机
            case 100:
                ArrayList<String> filePaths = data.getStringArrayListExtra("getphoto.pathkey");
                // The camera returns a list and only its first path is used. It is decoded
                // downsampled to about 128x128 for the preview, and both change flags are set.
                if (null != filePaths && !filePaths.isEmpty()) {
                    headIconPath = filePaths.get(0);
                    Bitmap bm = BitmapUtils.decodeSampledBitmap(headIconPath, 128, 128);
                    avatarImage.setImageBitmap(bm);
                    iconChanged = true;
                    infoChanged = true;
                }
                break;
            // 相册获取图片
            case 101:
                headIconPath = data.getStringExtra("getphoto.pathkey");
                // An album pick is not shown yet. It goes to the cropper first, and the cropped
                // path arrives under request code 106.
                if (headIconPath != null && !"".equals(headIconPath)) {
                    clipIntent = new Intent(PersonalInfo.this, PreclipActivity.class);
                    clipIntent.putExtra("TO_PATH", headIconPath);
                    startActivityForResult(clipIntent, 106);
                }
                break;
            // 姓名编辑
            case 102:
                String newName = data.getStringExtra("editactivity.key");
                // A missing or empty name is ignored. No flag is set here, because onBackPressed
                // detects the change by comparing against originalNickname.
                if (newName != null && newName.length() > 0) {
                    nameText.setText(newName);
                }
                break;
            case 106:
                // Takes the cropped image path from PreclipActivity and marks the avatar as
                // changed, as the camera case does.
                headIconPath = data.getStringExtra("BACK_PATH");
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(headIconPath, 128, 128);
                avatarImage.setImageBitmap(bitmap);
                iconChanged = true;
                infoChanged = true;
                break;
            default:
                break;
            }
        }
    }

    /** 创建底部动态拍照选择对话框并进行点击事件监听 */
    private void showPhotoDialog() {
        // Builds the popup anchored to the root view with camera, album and cancel entries. Only
        // the cancel entry passes true as the last argument.
        photoDialog = new BottomPopupWindow(this, 0, findViewById(R.id.me_information));

        // 调用摄像头图片对话框
        photoDialog.addItem(getResources().getString(R.string.me_my_info_camera), new PersonalInfoActionListener(this), false);

        // 调用相册对话框
        photoDialog.addItem(getResources().getString(R.string.me_my_info_album), new PersonalInfoConfirmListener(this), false);

        // 调用取消对话框
        photoDialog.addItem(getResources().getString(R.string.send_red_packets_cancel), new DialogDismissListener(this), true);

        photoDialog.show();
    }

    protected void openCamera() {
        // The photo file is named "me" plus the user id, so id "42" gives "me42". The implicit
        // "getphoto_bs" action takes getphoto.key 2 for the camera (with one picture) and 0 for
        // the album in openAlbum.
        String fileName = "me" + currentUser.getUserId();
        Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        intent.putExtra("getphoto.key", 2);
        intent.putExtra("pictrue_number", 1);
        intent.putExtra("getphoto.type", 1);
        intent.putExtra("photo.name", fileName);
        startActivityForResult(intent, 100);
    }

    protected void openAlbum() {
        String fileName = "me" + currentUser.getUserId();
        Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        intent.putExtra("getphoto.key", 0);
        intent.putExtra("getphoto.type", 1);
        intent.putExtra("photo.name", fileName);
        startActivityForResult(intent, 101);
    }

    /**
     * value selects the request: 1 sends the nickname, 2 sends the nickname plus the cleaned
     * uploadPath as photo, and 3 uploads the headIconPath file with type "1". The map always
     * carries the displayed nickname, and the callback receives value so it knows which request
     * finished.
     */
    final void submitChanges(int value) {
        ApiClient api = new ApiClient(new PersonalInfoUploadCallback(this, value));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("nickname", nameText.getText().toString());
        switch (value) {
        // 修改昵称
        case 1:
            api.setActivity(PersonalInfo.this);
            api.editUserInfo(map);
            break;
        // 修改头像
        case 2:
            // Strips quotes, backslashes and brackets, so a value such as ["a/b.jpg"] becomes
            // a/b.jpg.
            uploadPath = uploadPath.replace("\"", "");
            uploadPath = uploadPath.replace("\\", "");
            uploadPath = uploadPath.replace("[", "");
            uploadPath = uploadPath.replace("]", "");
            // The map gets the path before the "temp" rewrite below, so the request carries the
            // unrewritten path and only the uploadPath field holds the rewritten one.
            map.put("photo", uploadPath);
            String pathTemp = uploadPath;
            if (pathTemp.contains("temp")) {
                // Drops segments 2 and 3 of a path containing "temp". For example,
                // "/a/temp/x/y.jpg" splits into "", "a", "temp", "x", "y.jpg" and is rebuilt as
                // "/a/y.jpg". If the last segment is index 2 or 3, the result keeps a trailing
                // "/".
                String[] segments = pathTemp.split("/");
                String result = "";
                for (int i = 0; i < segments.length; i++) {
                    if (i == 2 || i == 3) {
                        continue;
                    }
                    if (i != segments.length - 1) {
                        result = result + segments[i] + "/";
                    } else if (i == segments.length - 1) {
                        result = result + segments[i];
                    }
                }
                pathTemp = result;
            }
            uploadPath = pathTemp;
            Logger.error("wst", "pic>uploadPath22:" + uploadPath);
            api.setActivity(PersonalInfo.this);
            api.editUserInfo(map);
            break;
        case 3:
            api.setActivity(PersonalInfo.this);
            api.uploadImage("1", headIconPath);
            break;
        }
    }

    /**
     * Trims the displayed name, stores it on pendingUser and persists that object through the
     * application's saveUserInfo.
     */
    void saveNickname() {
        nickname = nameText.getText().toString().trim();

        pendingUser.setNickname(nickname);
        BusinessApplication.getInstance().saveUserInfo(pendingUser);
    }

    @Override
    public void onBackPressed() {
        // Compares the trimmed displayed name with the value loaded in initData. A difference
        // marks the info as changed and updates pendingUser, but nothing is persisted here.
        String nickname = nameText.getText().toString().trim();
        if (!originalNickname.equals(nickname)) {
            infoChanged = true;
            pendingUser.setNickname(nickname);
        }
        if (infoChanged) {
            // 判断用户头像是否有修改
            if (iconChanged) {
                // Re-decodes the chosen image at about 150x150 and hands the avatar view to
                // saveAvatar before uploading the file. Neither submit branch finishes the
                // activity in this method.
                Bitmap upLoadbmp = BitmapUtils.decodeSampledBitmap(headIconPath, 150, 150);
                avatarImage.setImageBitmap(upLoadbmp);
                BusinessApplication.getInstance().saveAvatar(avatarImage);

                submitChanges(3);
            } else {
                submitChanges(1);
            }
        } else {
            // In this file iconChanged is only set together with infoChanged, so this branch
            // reports no icon change.
            Intent data = new Intent();
            data.putExtra("ischangedIcon", iconChanged);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both images through BaseActivity before the base teardown.
        releaseImage(avatarImage);
        releaseImage(vipImage);
        super.onDestroy();
    }

}
