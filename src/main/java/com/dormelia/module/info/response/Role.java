/*
 * Holds int role codes and picks the other party's id in an exchange between two members.
 */
package com.dormelia.module.info.response;

import android.content.Context;

import com.dormelia.app.AccountMgr;

public class Role {

    public final static int User = 100; //用户


    public final static int Kupei_kefu = 102; //客服

    public final static int Kupei_zhuli = 101;

    public final static int Default = 101;

    /**
     * Returns fromId unless it equals the logged-in "memberid" from AccountMgr, then toID. With
     * member 7, (7, 9) gives 9 and (5, 9) gives 5. A non-numeric id leaves myid at -1.
     */
    public static int getToid(int fromId, int toID, Context context) {
        String uid = AccountMgr.getString(context, "memberid");
        int myid = -1;
        try {
            myid = Integer.valueOf(uid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (myid != fromId) {
            return fromId;
        } else {
            return toID;
        }
    }
}
