/*
 * Declares behavior tracking: fetching an employee's menu data as an Observable, exposing loading
 * state as LiveData, recording events, counting uses per menu key, and resetting.
 */
package app.track;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.function.behaviortrack.model.MenuData;

import io.reactivex.Observable;

public interface BehaviorTrackService {

    Observable<MenuData> fetchMenu(String empId, String empName);

    MutableLiveData<Boolean> getLoadingState();

    void track(BehaviorTrackModel value);

    int countMenu(String menuKey);

    void reset();
}
