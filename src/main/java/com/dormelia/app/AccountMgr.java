/*
 * Reads and writes the signed-in account in the PreferencesUtils file, one key per field. Signing
 * in takes two steps: putUser and putAuz store the account, then loginSuccess sets the flag and
 * opens the main screen, and isLogin reads only that flag. logout removes every account key except
 * the login name, commits, resets OkHttp.SIG and restarts the task at the login entry.
 */
package com.dormelia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.trinea.android.common.util.PreferencesUtils;

import com.dormelia.entity.UsInfoPojo;
import com.dormelia.module.account.AccountIndexActivity;
import com.squareup.okhttp.OkHttp;

/**
 * The signed-in account, kept in the PreferencesUtils file (the generic getString/putString/
 * getInt/putInt are that class's).
 */
public class AccountMgr extends PreferencesUtils {
    private static final String MEMBER_ID = "memberid";
    private static final String USER_NAME = "username";
    private static final String MEMBER_ROLE = "memberrole";
    private static final String AUZ = "Sig";
    private static final String MOBILE = "mobile";
    private static final String NICK_NAME = "nickName";
    private static final String HEAD_PIC = "headpic";
    private static final String CATEGORY = "category";
    private static final String SHOP_NAME = "shopName";
    private static final String SHOP_ID = "shopId";
    private static final String IS_TECHNICIAN = "isTechnician";
    /** Set by loginSuccess: the account is attested and past the login screens. */
    private static final String IS_LOGIN = "isLogin";

    /** Cleared by logout; the login name stays so the login screen can show it again. */
    private static final String[] ACCOUNT_KEYS = {MEMBER_ID, MEMBER_ROLE, AUZ, MOBILE, NICK_NAME,
            HEAD_PIC, CATEGORY, SHOP_NAME, SHOP_ID, IS_TECHNICIAN, IS_LOGIN};

    /** Stores the login reply. */
    public static void putUser(Context ctx, UsInfoPojo user) {
        // Every field of the reply is written as given; the login name and the credential are not
        // part of it and go through putUserName and putAuz.
        putString(ctx, MEMBER_ID, user.getMemberId());
        // The role is stored as an int and the technician flag as a boolean, so they must be read
        // back with getInt and getBoolean under the same keys.
        putInt(ctx, MEMBER_ROLE, user.getMemberRole());
        putString(ctx, MOBILE, user.getMobile());
        putString(ctx, NICK_NAME, user.getNickName());
        putString(ctx, HEAD_PIC, user.getHeadPic());
        putString(ctx, SHOP_NAME, user.getShopName());
        putString(ctx, SHOP_ID, user.getShopId());
        putBoolean(ctx, IS_TECHNICIAN, user.getIsTechnician());
        putInt(ctx, CATEGORY, user.getCategory());
    }

    /** Marks the account signed in and opens the main screen. */
    public static void loginSuccess(Context ctx) {
        putBoolean(ctx, IS_LOGIN, true);
        Intent intent = new Intent();
        // The main activity is named by string, so renaming or moving it fails only at runtime.
        intent.setClassName(ctx, "com.dormelia.module.home.activity.MainActivity");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; from an
        // Activity the screen joins the current task.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static boolean isLogin(Context ctx) {
        // A stored member id alone does not count as logged in.
        return getBoolean(ctx, IS_LOGIN);
    }

    /** Forgets the account and the credential, and opens the login entry in a new task. */
    public static void logout(Context ctx) {
        // Opens the same file through PREFERENCE_NAME so that all removals go through one editor.
        SharedPreferences.Editor editor =
                ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        for (String key : ACCOUNT_KEYS) {
            editor.remove(key);
        }
        // commit writes synchronously, so the keys are gone before the login screen starts.
        editor.commit();
        // Resets the HTTP layer's in-memory credential as well as the stored one.
        OkHttp.SIG = "";
        Intent intent = new Intent(ctx, AccountIndexActivity.class);
        // CLEAR_TASK with NEW_TASK ends every activity in the task, so Back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public static String getMemberId(Context ctx) {
        return getString(ctx, MEMBER_ID);
    }

    public static void putMemberId(Context ctx, String memberId) {
        putString(ctx, MEMBER_ID, memberId);
    }

    public static int getMemberRole(Context ctx) {
        return getInt(ctx, MEMBER_ROLE);
    }

    public static void putMemberRole(Context ctx, int role) {
        putInt(ctx, MEMBER_ROLE, role);
    }

    /** Login name (the phone or e-mail typed at login or register). */
    public static String getUserName(Context ctx) {
        return getString(ctx, USER_NAME);
    }

    public static void putUserName(Context ctx, String name) {
        putString(ctx, USER_NAME, name);
    }

    /** The HTTP credential. */
    public static String getAuz(Context ctx) {
        return getString(ctx, AUZ);
    }

    public static void putAuz(Context ctx, String auz) {
        putString(ctx, AUZ, auz);
    }

    public static String getShopName(Context ctx) {
        return getString(ctx, SHOP_NAME);
    }

    public static void putShopName(Context ctx, String shopName) {
        putString(ctx, SHOP_NAME, shopName);
    }

    public static String getShopId(Context ctx) {
        return getString(ctx, SHOP_ID);
    }

    public static boolean getisTechnician(Context ctx) {
        return getBoolean(ctx, IS_TECHNICIAN);
    }

    public static String getNickName(Context ctx) {
        return getString(ctx, NICK_NAME);
    }

    public static String getHeadpic(Context ctx) {
        return getString(ctx, HEAD_PIC);
    }
}
