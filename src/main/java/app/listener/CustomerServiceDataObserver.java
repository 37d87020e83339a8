/*
 * Lifecycle observer that hands each new value to a static handler on its target. The type code
 * picks between two customer service activities from different libraries, which take a JSONArray,
 * and an AiPPTTopicFragment, which takes a List.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.velritec.ppt2.ui.fragment.AiPPTTopicFragment;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;

import java.util.List;

import org.json.JSONArray;

public final class CustomerServiceDataObserver implements Observer {
    public CustomerServiceDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final int type;

    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                CustomerServiceActivity.setIssuesData((CustomerServiceActivity) this.target, (JSONArray) obj);
                return;
            case 1:
                // This activity shares its simple name with the imported class, so it is written
                // fully qualified.
                com.welbelio.ktlibs.ui.activity.CustomerServiceActivity.updateIssues((com.welbelio.ktlibs.ui.activity.CustomerServiceActivity) this.target, (JSONArray) obj);
                return;
            default:
                AiPPTTopicFragment.submitOutlines((AiPPTTopicFragment) this.target, (List) obj);
                return;
        }
    }
}
