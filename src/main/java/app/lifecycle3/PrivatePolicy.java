/*
 * Keeps the user's privacy-policy agreement in MMKV and in a LiveData, and passes every value
 * change on to a list of registered observers. The first getInstance call loads the stored flag,
 * defaulting to false, and subscribes notifyObservers to the LiveData forever. That load, agree
 * and revokeAgreement all go through LiveData.setValue, so they must run on the main thread.
 */
package app.lifecycle3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.CollectionUtils;
import com.tencent.ehe.utils.ParseUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class PrivatePolicy {
    private static volatile boolean initialized = false;
    private static final String KEY_PRIVATE_POLICY_AGREEMENT = "private_policy_agreement";
    private final MutableLiveData<Boolean> agreementLiveData = new MutableLiveData<>();
    private final List<Observer<Boolean>> observers = new ArrayList<>();

    static PrivatePolicy instance = new PrivatePolicy();

    private PrivatePolicy() {

    }

    private void loadAgreementState() {
        boolean agree = MMKV.p().getBoolean(KEY_PRIVATE_POLICY_AGREEMENT, false);
        agreementLiveData.setValue(agree);
        // observeForever delivers the value just set right away, so notifyObservers runs once
        // during loading.
        agreementLiveData.observeForever(this::notifyObservers);
    }

    public static PrivatePolicy getInstance() {
        if (initialized == false) {
            instance.loadAgreementState();
            initialized = true;
        }
        return instance;
    }

    private void notifyObservers(Boolean agree) {
        if (agree == null) {
            return;
        }
        AALogUtil.info("PrivatePolicy", "it is going to notify the observer! agree is " + agree);
        if (CollectionUtils.isEmpty(observers)) {
            return;
        }
        for (Observer<Boolean> observer: observers) {
            observer.onChanged(agree);
        }
    }

    public void agree() {
        AALogUtil.warn("PrivatePolicy", "user agree private policy");
        MMKV.p().putBoolean(KEY_PRIVATE_POLICY_AGREEMENT, true);
        // The flag is persisted before it is published; setValue notifies the observers even if
        // the value was already true.
        agreementLiveData.setValue(true);
    }

    public void addObserver(Observer<Boolean> observer) {
        if (observer != null) {
            // Duplicates are kept, so an observer added twice is called twice per change and needs
            // two removals.
            observers.add(observer);
        }
    }

    public void revokeAgreement() {
        // Changes only the LiveData value; the MMKV flag is not written here.
        agreementLiveData.setValue(false);
    }

    public boolean isAgreed() {
        return ParseUtils.defaultIfNull(agreementLiveData.getValue(), false);
    }

    public void removeObserver(Observer<Boolean> observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }
}
