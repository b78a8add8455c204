package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 绑定状态
 */
public final class BindFlagStore
{

    /**
     * 绑定成功标记
     */
    private static String BIND_FLAG_K = "bind_flag";
    public static String  emptyString = "";

    /**
     * 查询终端绑定是否成功
     * 
     * @param context
     */
    public static boolean isBound(Context context)
    {
        // Only the stored string "ok", in any letter case, counts as bound; a missing key falls
        // back to "" and reads as unbound.
        return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(BIND_FLAG_K, ""));
    }

    /**
     * 设置终端绑定状态
     * 
     * @param context
     * @param bnd
     */
    public static void setBound(Context context, boolean bnd)
    {
        String bndStr = bnd ? "ok" : "not";
        SharedPreferences.Editor edittor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edittor.putString(BIND_FLAG_K, bndStr);
        // commit() writes synchronously, so isBound sees the new value as soon as this returns.
        edittor.commit();
    }
}
