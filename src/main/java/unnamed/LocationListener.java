/*
 * Callbacks for a location lookup: a first result, a failure, and later updated positions.
 */
package unnamed;

import com.solvivo.app.entity.LocationInfo;

/**
 * 位置结果监听
 */
public abstract interface LocationListener {
    public abstract void onLocationSuccess(LocationInfo location);

    public abstract void onLocationFailed();

    public abstract void onLocationUpdate(LocationInfo location);
}
