package app.userinfo;

import com.datadog.android.api.context.UserInfo;
import com.datadog.android.core.internal.persistence.DataWriter;

/**
 * Holds the current UserInfo in memory, starting from an empty UserInfo, and writes every change
 * through to the writer.
 */
public final class UserInfoStore implements MutableUserInfoHolder {
    public final DataWriter<UserInfo> writer;
    public UserInfo userInfo;

    public UserInfoStore(DataWriter<UserInfo> writer) {
        this.writer = writer;
        this.userInfo = new UserInfo();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        this.writer.write(userInfo);
    }

    @Override
    public UserInfo getUserInfo() {
        return this.userInfo;
    }
}
