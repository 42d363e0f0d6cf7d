/*
 * Read-only access to the current Datadog UserInfo value.
 */
package app.userinfo;

import com.datadog.android.api.context.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo();
}
