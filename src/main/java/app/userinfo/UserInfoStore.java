package app.userinfo;

import persistence.DataWriter;

import storage.DataStoreWriter;

import user.UserInfo;

/**
 * Holds the current UserInfo in memory, starting from UserInfo(0), and writes every change through
 * to the writer.
 */
public final class UserInfoStore implements MutableUserInfoHolder {
    public final DataWriter<UserInfo> writer;
    public UserInfo userInfo;

    public UserInfoStore(DataStoreWriter writer) {
        this.writer = writer;
        this.userInfo = new UserInfo(0);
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
