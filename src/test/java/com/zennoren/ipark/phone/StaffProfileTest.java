/*
 * Robolectric tests for the staff list and track screen, the profile screen's avatar capture,
 * crop, upload and logout, the password change, and the Base64 and null-string helpers those
 * screens use. The avatar tests chain static helpers in a fixed order, because each helper reads
 * the Intent that the step before it queued. choosePhoto clears FileProvider's cache, sets
 * permissions and storage, picks a popup item and returns the camera or gallery Intent. The test
 * then supplies a photo, cropTo checks the crop request and writes its result, and assertNewHead
 * compares the avatar with the JPEG the server serves. server and fetch call the HTTP backend
 * directly to check state the UI cannot show.
 */
package com.zennoren.ipark.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.GsonBuilder;
import com.zennoren.ipark.AppTestBase;
import com.zennoren.ipark.Common;
import com.zennoren.ipark.NullStringToEmptyAdapterFactory;
import com.zennoren.ipark.R;
import com.zennoren.ipark.phone.bean.StaffListBean;
import com.zennoren.ipark.phone.mprofile.MyProfileActivity;
import com.zennoren.vipapps.CONFIG;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import utils.BitmapToBase64Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff, profile, password; the Base64 and null-string rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StaffProfileTest extends AppTestBase {

    @Test
    public void staffListOpensAPersonsTrackBetweenTwoTimes() {
        signIn("admin", "123456");
        StaffListActivity staff = start(StaffListActivity.class);
        ListView list = staff.findViewById(R.id.list);
        // Six staff rows are expected. Row 1's second line joins phone and department with two
        // spaces.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("李员工", row(list, 1, android.R.id.text1));
        assertEquals("13800000002  运营部", row(list, 1, android.R.id.text2));

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(staff).getNextStartedActivity();
        assertEquals(StaffTraceTimeActivity.class.getName(), next.getComponent().getClassName());
        // The trace screen is built from the started Intent, so it receives whatever extras the
        // list put in for row 1.
        StaffTraceTimeActivity trace = Robolectric.buildActivity(StaffTraceTimeActivity.class, next).setup().get();
        pickTime(trace, R.id.start, "2024-05-06 10:00");
        pickTime(trace, R.id.end, "2024-05-06 15:00");
        assertEquals("2024-05-06 10:00", text(trace, R.id.start));
        ListView points = trace.findViewById(R.id.list);
        nav(trace, "查询");
        // Between 10:00 and 15:00 the server returns two track points, the first at 10:30.
        waitFor(() -> points.getAdapter().getCount() == 2);
        assertEquals("2024-05-06 10:30", row(points, 0, android.R.id.text1));
        assertEquals("过山车", row(points, 0, android.R.id.text2));
        assertEquals("摩天轮", row(points, 1, android.R.id.text2));

        // 这段时间没有轨迹点：列表清空
        pickTime(trace, R.id.end, "2024-05-06 10:15");
        nav(trace, "查询");
        // With the window ending at 10:15, the 10:30 point falls outside, so the adapter empties
        // rather than keeping the old rows.
        waitFor(() -> points.getAdapter().getCount() == 0);
    }

    @Test
    public void profileShowsTheUserTakesANewAvatarAndLogsOut() throws Exception {
        // The Intent that signIn returns builds MainActivity. The instance is kept so the logout
        // can be checked against it.
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, signIn("admin", "123456")).setup().get();
        // Going on duty stores a QRCODE entry, which gives the logout loop below a value it can
        // see cleared.
        onDuty("1001");
        MyProfileActivity profile = start(MyProfileActivity.class);
        // The profile fields fill in after a server reply, so the name is polled before the other
        // fields are read.
        waitFor(() -> "admin".equals(text(profile, R.id.mp_name)));
        assertEquals(Arrays.asList("张经理", "企业账号", "13800000001", "admin@demo.example", "系统管理员", "管理员", "有效"),
                texts(profile, R.id.mp_username, R.id.mp_usertype, R.id.mp_userphone, R.id.mp_useremail,
                        R.id.mp_userremark, R.id.mp_userrole, R.id.mp_userstatus));

        // 拍照：相机把照片写到给它的 Uri
        Intent camera = choosePhoto(profile, R.id.tvTakePhoto, true);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] photo = jpeg(640, 480, 0xFF0000);
        // The photo is written through the content resolver to the EXTRA_OUTPUT Uri that the
        // profile screen put in the camera Intent.
        write(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), photo);
        // receiveResult returns the result under the request code the camera Intent was started
        // with.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        // 裁剪成 200x200，新头像上传后由服务器在用户的 head 路径提供
        cropTo(profile, photo, 0x0000FF);
        assertNewHead(profile, 0x0000FF);

        // 登出：确认后会话清空，回到登录界面
        String token = CONFIG.getString(Common.CONFIG_TOKEN);
        nav(profile, "登出");
        assertEquals("确认登出？", alertMessage());
        pressAlertOk();
        waitFor(profile::isFinishing);
        for (String key : new String[]{Common.CONFIG_TOKEN, Common.CONFIG_USER, Common.CONFIG_QRCODE, Common.CONFIG_EQUIPMENT}) {
            assertNull(key, CONFIG.getString(key));
        }
        // Logout ends MainActivity as well as the profile, and the next screen started is the
        // guest login.
        assertEquals(GuestLoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.isFinishing());
        assertEquals("10000", server("get_user_info", token).optString("code"));
    }

    @Test
    public void galleryPictureIsCroppedSquareAndUploaded() throws Exception {
        signIn("staff", "123456");
        MyProfileActivity profile = start(MyProfileActivity.class);
        waitFor(() -> "staff".equals(text(profile, R.id.mp_name)));

        // 先选相册、再允许权限：打开的是相册。相册交回媒体库里图片的 content Uri；其文件在外部存储
        Intent gallery = choosePhoto(profile, R.id.tvSelectPhoto, false);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked image exists as a real file in external storage, and MediaStoreStandIn
        // reports that file's path for the media Uri.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/park.jpg");
        picture.getParentFile().mkdirs();
        byte[] photo = jpeg(300, 400, 0x00FF00);
        Files.write(picture.toPath(), photo);
        Uri media = Uri.parse("content://media/external/images/media/7");
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MediaStoreStandIn.path = picture.getPath();
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(media));

        // The gallery path goes through the same crop, and here the 1:1 aspect extras are also
        // checked.
        Intent crop = cropTo(profile, photo, 0xFF00FF);
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        assertNewHead(profile, 0xFF00FF);
    }

    @Test
    public void passwordIsChangedAndTheNewOneSignsIn() {
        signIn("staff", "123456");
        MyProfileActivity profile = start(MyProfileActivity.class);
        profile.findViewById(R.id.mp_password).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(MyPasswordActivity.class.getName(), next.getComponent().getClassName());
        MyPasswordActivity password = Robolectric.buildActivity(MyPasswordActivity.class, next).setup().get();
        // fill sets the old, new and repeated password fields in that order.
        fill(password, "123456", "654321", "654321");
        nav(password, "保存");
        closeAlert("修改成功");
        waitFor(password::isFinishing);

        // Signing in with the new password shows the server stored it. The mismatch test ends with
        // the old password to show nothing changed there.
        signIn("staff", "654321");
    }

    @Test
    public void passwordMismatchAlertsLocallyAndAWrongOldOneShowsTheServersMessage() {
        signIn("staff", "123456");
        MyPasswordActivity password = start(MyPasswordActivity.class);
        fill(password, "123456", "654321", "654320");
        nav(password, "保存");
        // A mismatched repeat is caught on the device: the alert appears with no server call to
        // wait for.
        assertEquals("两次密码不同！", alertMessage());

        // Clearing the last dialog makes the poll below see only the server's reply.
        ShadowAlertDialog.reset();
        fill(password, "000000", "654321", "654321");
        nav(password, "保存");
        waitFor(() -> "原密码错误".equals(alertMessage()));
        assertFalse(password.isFinishing());
        signIn("staff", "123456");
    }

    @Test
    public void base64OfABitmapAndNullStringsReadAsEmpty() {
        // JPEG 转 Base64（DEFAULT：每 76 字符换行），再转回同样大小的图；没有图则为 null
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        String base64 = BitmapToBase64Util.bitmapToBase64(square);
        // DEFAULT flags break lines every 76 characters, and a 200x200 JPEG encodes to far more
        // than that, so a newline must appear.
        assertTrue(base64.contains("\n"));
        Bitmap back = BitmapToBase64Util.base64ToBitmap(base64);
        assertEquals(200, back.getWidth());
        assertEquals(200, back.getHeight());
        assertNull(BitmapToBase64Util.bitmapToBase64(null));

        // 字符串字段的 JSON null 读成 ""，数字读成字符串；缺的键和非字符串字段照旧为 null
        StaffListBean bean = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                .fromJson("{\"staff_list\":[{\"id\":7,\"name\":null,\"gr_name\":\"运营部\"}]}", StaffListBean.class);
        StaffListBean.Staff staff = bean.getStaff_list().get(0);
        assertEquals("7", staff.getId());
        assertEquals("", staff.getName());
        assertEquals("运营部", staff.getGr_name());
        assertNull(staff.getPhone());
        assertNull(new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                .fromJson("{\"staff_list\":null}", StaffListBean.class).getStaff_list());
    }

    /** The device's media store: answers the file path (DATA column) of a picked image. */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * A static field, because Robolectric creates the provider instance itself. The test sets
         * it before the gallery result is delivered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its Uri or projection, gets one row holding only the DATA
            // column with the current path.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    // SD 卡已装；点头像，在弹出的菜单里选一项（granted 为 false 时先问权限再允许）；返回启动的相机或相册
    static Intent choosePhoto(MyProfileActivity profile, int item, boolean granted) throws Exception {
        // FileProvider 把第一次用到的存储根目录存在静态表里；Robolectric 每个测试的存储目录不同
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // When granted is true, both permissions are in place before the click, so the screen
        // starts the camera or gallery at once.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        // The screen is shown mounted external storage before the avatar is clicked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.mp_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        // Choosing an item must also dismiss the popup.
        assertFalse(popup.isShowing());
        if (!granted) {
            // 用户允许后，系统以请求时的请求码交回结果
            ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
            assertArrayEquals(permissions, asked.requestedPermissions);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            // The result is delivered by calling onRequestPermissionsResult directly, with the
            // code the screen used and both permissions granted.
            profile.onRequestPermissionsResult(asked.requestCode, permissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        return shadowOf(profile).getNextStartedActivity();
    }

    // 裁剪界面收到的是那张照片；它把 200x200 的结果写到 EXTRA_OUTPUT 后交回
    static Intent cropTo(MyProfileActivity profile, byte[] photo, int rgb) throws Exception {
        // The crop request is the next Intent the screen starts after the photo result.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(200, crop.getIntExtra("outputX", 0));
        assertEquals(200, crop.getIntExtra("outputY", 0));
        // The crop input must be byte for byte the photo the camera or gallery supplied.
        assertArrayEquals(photo, read(crop.getData()));
        write(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), jpeg(200, 200, rgb));
        // The returned data Intent is empty, so the screen has to read the cropped image from the
        // EXTRA_OUTPUT Uri.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return crop;
    }

    // 头像显示裁剪后的图；服务器在该用户 head 路径提供的正是上传的 JPEG
    static void assertNewHead(MyProfileActivity profile, int rgb) throws Exception {
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.mp_avatar)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // The user's head field holds a path, which is joined to the configured domain.
        String head = CONFIG.get("domain") + server("get_user_info", CONFIG.getString(Common.CONFIG_TOKEN))
                .getJSONObject("user_info").getString("head");
        // A one-element array lets the lambda store the fetched bytes. fetch returns null until
        // the server answers 200.
        byte[][] served = new byte[1][];
        waitFor(() -> (served[0] = fetch(head)) != null);
        // The served file must equal the bytes bitmapToBase64 produces for the shown bitmap,
        // decoded back from Base64.
        assertArrayEquals(Base64.decode(BitmapToBase64Util.bitmapToBase64(shown), Base64.DEFAULT), served[0]);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(served[0]));
        assertEquals(200, image.getWidth());
        assertEquals(200, image.getHeight());
        int centre = image.getRGB(100, 100);
        // shift 0, 8 and 16 pick the blue, green and red bytes. For rgb 0x0000FF, the centre's
        // blue byte must be above 239 and its red and green bytes below 16, which allows for JPEG
        // loss.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Math.abs((centre >> shift & 0xFF) - (rgb >> shift & 0xFF)) < 16);
        }
    }

    /**
     * Enters the device number, confirms the success alert and checks that a QRCODE was stored.
     * The reset keeps this alert from being read by a later alertMessage.
     */
    static void onDuty(String device) {
        SignInActivity up = start(SignInActivity.class);
        ((EditText) up.findViewById(R.id.nameID)).setText(device);
        nav(up, "上岗");
        closeAlert("打卡成功");
        waitFor(up::isFinishing);
        assertTrue(CONFIG.getString(Common.CONFIG_QRCODE) != null);
        ShadowAlertDialog.reset();
    }

    static void fill(MyPasswordActivity password, String old, String fresh, String again) {
        ((EditText) password.findViewById(R.id.mpw_old)).setText(old);
        ((EditText) password.findViewById(R.id.mpw_new)).setText(fresh);
        ((EditText) password.findViewById(R.id.mpw_again)).setText(again);
    }

    static List<String> texts(Activity activity, int... ids) {
        // The texts come back in the order of ids, so callers compare against a list in that same
        // order.
        return Arrays.stream(ids).mapToObj(id -> text(activity, id)).collect(java.util.stream.Collectors.toList());
    }

    // 一张纯色 JPEG，像相机或裁剪程序写出的那样
    static byte[] jpeg(int width, int height, int rgb) throws Exception {
        // TYPE_INT_RGB has no alpha channel, which ImageIO's JPEG writer needs.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static void write(Uri uri, byte[] bytes) throws Exception {
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            out.write(bytes);
        }
    }

    static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    // 用 token 向服务器要一个方法的回复
    static JSONObject server(String method, String token) throws Exception {
        // setDoOutput makes the request a POST that sends the form body to URL_BASE/index.php.
        HttpURLConnection conn = (HttpURLConnection) new URL(Common.URL_BASE + "/index.php").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            // The token is URL-encoded so that characters in it cannot break the form body.
            out.write(("method=" + method + "&token=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // GET；不是 200 时返回 null
    static byte[] fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped as unchecked ones so fetch can be called inside
            // assertNewHead's polling lambda.
            throw new RuntimeException(e);
        }
    }
}
