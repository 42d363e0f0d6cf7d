/*
 * Adds replacement of the held user info to the read-only provider.
 */
package app.userinfo;

import com.datadog.android.api.context.UserInfo;

public interface MutableUserInfoHolder extends UserInfoProvider {
    void setUserInfo(UserInfo userInfo);
}
