/*
 * Shows a static prepaid info layout, and when the view with id prepaidInfo is clicked, opens a
 * fixed web address in whichever app handles ACTION_VIEW. ButterKnife.bind wires that click to
 * openPrepaidInfo through the companion view binding.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;

public class PrepaidInfoFragment extends Fragment {


    /**
     * Fragments must keep a public no-argument constructor because the framework re-creates them
     * by reflection when restoring state.
     */
    public PrepaidInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_prepaid_info, container, false);

        // Binding must run after inflation, since the click target is looked up inside v.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.prepaidInfo)
    void openPrepaidInfo() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.student-services.example/-p-7806")));
    }

}
