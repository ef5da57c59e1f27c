/*
 * Fragment with no state or logic of its own: it only inflates fragment_security_measure, passing
 * false so the fragment manager, not the inflater, attaches the view to the container.
 */
package com.belmevik.library.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belmevik.library.R;

public class SecurityMeasureFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_security_measure, container, false);
  }
}
