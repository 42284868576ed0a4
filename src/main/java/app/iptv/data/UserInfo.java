/*
 * Holds one account's values exactly as read, with equals, hashCode and toString over all fourteen
 * fields. Nothing is parsed: status, trial and active flags, counts, ports and dates all stay
 * Strings, so "1" and "true" count as different values. No argument is checked for null, and each
 * method here handles null fields.
 */
package app.iptv.data;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    public final String username;
    public final String maxConn;
    public final String expDate;
    public final String name;
    public final String url;
    public final String port;
    public final String httpsPort;
    public final String password;
    public final String status;
    public final String isTrial;
    public final String activeCons;
    public final String createdAt;
    public final String isActive;
    public final String dateAdd;

    /**
     * Each argument is stored as given, null included.
     */
    public UserInfo(String username, String maxConn, String expDate, String name, String url, String port, String httpsPort, String password, String status, String isTrial, String activeCons, String createdAt, String isActive, String dateAdd) {
        this.username = username;
        this.maxConn = maxConn;
        this.expDate = expDate;
        this.name = name;
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.password = password;
        this.status = status;
        this.isTrial = isTrial;
        this.activeCons = activeCons;
        this.createdAt = createdAt;
        this.isActive = isActive;
        this.dateAdd = dateAdd;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) other;
        // areEqual is null-safe, so two null fields match and a null never matches a non-null
        // value. Fields are tested in declaration order, and the first difference returns false.
        if (!Intrinsics.areEqual(this.username, userInfo.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxConn, userInfo.maxConn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expDate, userInfo.expDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, userInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, userInfo.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.port, userInfo.port)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpsPort, userInfo.httpsPort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, userInfo.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, userInfo.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isTrial, userInfo.isTrial)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeCons, userInfo.activeCons)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, userInfo.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isActive, userInfo.isActive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateAdd, userInfo.dateAdd)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash puts the fields into a new array on each call and folds them as result = 31
        // * result + hash, starting from 1 and using 0 for null. A username "a" makes the first
        // step 31 * 1 + 97 = 128, and overflow wraps over the remaining fields. The field set
        // matches equals, so equal objects give equal hashes.
        return Objects.hash(this.username, this.maxConn, this.expDate, this.name, this.url, this.port, this.httpsPort, this.password, this.status, this.isTrial, this.activeCons, this.createdAt, this.isActive, this.dateAdd);
    }

    @Override
    public final String toString() {
        // The output includes password exactly as stored, along with every other field.
        return "UserInfo(username=" + this.username + ", maxConn=" + this.maxConn + ", expDate=" + this.expDate + ", name=" + this.name + ", url=" + this.url + ", port=" + this.port + ", httpsPort=" + this.httpsPort + ", password=" + this.password + ", status=" + this.status + ", isTrial=" + this.isTrial + ", activeCons=" + this.activeCons + ", createdAt=" + this.createdAt + ", isActive=" + this.isActive + ", dateAdd=" + this.dateAdd + ")";
    }
}
