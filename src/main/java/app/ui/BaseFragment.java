/*
 * Base for fragments that supply a layout, a title and view setup. onCreateView inflates the
 * layout, hands the root to setupViews and returns it. onResume sets the activity title every time
 * the fragment resumes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.support.AppLog;

public abstract class BaseFragment extends Fragment {

  public abstract int getLayoutId();

  public abstract int getTitleResId();

  public abstract void setupViews(View rootView);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLog.info("onCreateView[" + getClass().getSimpleName() + "]");
    // false leaves attaching to the fragment system, which adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(getLayoutId(), container, false);
    setupViews(rootView);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    getActivity().setTitle(getTitleResId());
  }
}
