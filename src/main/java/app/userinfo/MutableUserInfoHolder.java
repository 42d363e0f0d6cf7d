package app.userinfo;

import user.UserInfo;

/**
 * Adds replacement of the held UserInfo to the read-only provider.
 */
public interface MutableUserInfoHolder extends UserInfoProvider {
    void setUserInfo(UserInfo userInfo);
}
