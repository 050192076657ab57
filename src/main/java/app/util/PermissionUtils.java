/*
 * Checks a set of runtime permissions against the top activity. When all are granted it runs the
 * listener at once; otherwise it shows a dialog explaining why the missing ones are needed. Denied
 * permissions are grouped into camera, location and storage explanations. The dialog receives the
 * listener and is shown through the top fragment's FragmentManager, and the return value tells the
 * caller whether everything was already granted.
 */
package app.util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.velrorio.base.dialog.CommonPermissionDialog;

import app.callback.OnRefreshListener;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * app.util.PermissionUtils
 * <ul>
 * <li>权限请求工具</li>
 * </ul>
 *
 */

public class PermissionUtils {

    /**
     * 请求某一权限
     * @param permissions 权限列表
     * @param listener 回调
     * @return 是否已经有权限
     */
    public static boolean requestPermissions(OnRefreshListener listener, String... permissions){
        // An empty argument list leaves isReady true, so the listener runs immediately.
        List<String> permissionArrays = new ArrayList<>(permissions.length);
        permissionArrays.addAll(Arrays.asList(permissions));
        boolean isReady = true;
        // 显示给用户看的权限说明
        Map<String,String> warnInfoMap = new HashMap<>();
        for(String permissionItem : permissionArrays){
            if(ContextCompat.checkSelfPermission(AppContext.Companion.getTopActivity(),
                    permissionItem) != PackageManager.PERMISSION_GRANTED){
                // 权限类似的一起处理
                if(permissionItem.equals(Manifest.permission.CAMERA)){
                    // Keys are group labels, so fine and coarse location, or read and write
                    // storage, each collapse into one entry.
                    warnInfoMap.put("相机","为商户入网/实名认证拍摄相关照片，我们需使用相机权限采集您的身份证及银行卡照片。");
                } else if (permissionItem.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                        || permissionItem.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    warnInfoMap.put("位置","为进行商户入网风险控制，我们需要获取您的位置信息。");
                } else if (permissionItem.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || permissionItem.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    warnInfoMap.put("相册/存储","为商户入网/实名认证提交相关图片，我们需要获取您的相册/存储权限。");
                }
                // Any denied permission, including one outside the three groups, clears readiness
                // even though it adds no explanation.
                isReady = false;
            }
        }
        if(!isReady){
            CommonPermissionDialog commonPermissionDialog = new CommonPermissionDialog();
            int index = 0;
            // 顺便处理界面
            for(String warnDetail : warnInfoMap.keySet()){
                if(index == 0){
                    index++;
                    commonPermissionDialog.setTitle(warnDetail);
                    commonPermissionDialog.setDetail(warnInfoMap.get(warnDetail));
                } else {
                    commonPermissionDialog.setSecondTitle(warnDetail);
                    commonPermissionDialog.setSecondDetail(warnInfoMap.get(warnDetail));
                }
            }
            commonPermissionDialog.setListener(listener);
            // 显示弹窗
            SupportActivity supportActivity = Objects.requireNonNull(AppContext.Companion.getTopActivity());
            SupportFragment supportFragment = (SupportFragment) supportActivity.getTopFragment();
            androidx.fragment.app.FragmentManager fragmentManager = Objects.requireNonNull(supportFragment.getFragmentManager());
            commonPermissionDialog.show(fragmentManager,"CommonPermissionDialog");
        } else {
            // With every permission granted, the listener runs synchronously before true is
            // returned.
            listener.onRefresh();
        }
        return isReady;
    }

}
