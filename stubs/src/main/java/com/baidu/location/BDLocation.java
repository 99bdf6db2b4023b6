// Stand-in for the Baidu location SDK (native, not served): one location fix (coordinates, accuracy, address, result type).
package com.baidu.location;

/** A fix delivered by {@link LocationClient}. {@link #getLocType()} is one of the Type* codes. */
public class BDLocation {
    /** Satellite fix. */
    public static final int TypeGpsLocation = 61;
    /** No usable fix: the criteria could not be met (e.g. no permission or no signal). */
    public static final int TypeCriteriaException = 62;
    /** Network failure while locating. */
    public static final int TypeNetWorkException = 63;
    /** Fix from the offline database. */
    public static final int TypeOffLineLocation = 66;
    /** Fix from the network location service. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed. */
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private float speed;
    private int satelliteNumber;
    private String addrStr;
    private String adCode;
    private int locType;

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, float radius, float direction, float speed,
               int satelliteNumber, String addrStr, String adCode, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.speed = speed;
        this.satelliteNumber = satelliteNumber;
        this.addrStr = addrStr;
        this.adCode = adCode;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees. */
    public float getDirection() {
        return direction;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getLocType() {
        return locType;
    }

    @Override
    public String toString() {
        return "BDLocation(" + latitude + ", " + longitude + ", " + addrStr + ", adCode=" + adCode
                + ", locType=" + locType + ")";
    }
}
