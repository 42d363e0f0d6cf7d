package app.userinfo;

import user.UserInfo;

/**
 * Read-only access to the current UserInfo.
 */
public interface UserInfoProvider {
    UserInfo getUserInfo();
}
