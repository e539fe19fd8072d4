/*
 * Lists prepaid items supplied by the host activity and reports taps back to it by position.
 * onAttach requires the host to implement Interface, injects the date formatter and copies the
 * host's list into allPrepaids. The adapter reads only that copy, so later changes to the host's
 * list appear only after the fragment attaches again. onCreateView binds the ListView and attaches
 * the adapter, and onStart refreshes it. Rows whose item is invalid or completely spent are drawn
 * with faded text.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.models.autoload.TL1Prepaid;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PrepaidListFragment extends Fragment {

    private final static String TAG                           = "PrepaidListFragment";

    /**
     * Set by the injector in onAttach; getView formats both dates with it, so rows cannot be drawn
     * before injection.
     */
    @Inject @Named("date_format") SafeDateFormat dateFormat;

    /**
     * Final and shared with the inner Adapter; it is refilled in place so the adapter keeps
     * reading the same list object.
     */
    private final List<TL1Prepaid> allPrepaids = new ArrayList<>();
    @BindView(android.R.id.list) ListView listView;

    /**
     * Host callbacks, set in onAttach and cleared in onDetach; null means there is no host to
     * notify.
     */
    private Interface activity;

    private       Adapter      adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement Interface, the activity is finished, and the early return
        // skips injection, adapter creation and the list copy.
        if (context instanceof Interface) {
            this.activity = (Interface) context;
        } else {
            Log.e(TAG, "Activity must implement Interface.");
            getActivity().finish();
            return;
        }

        UniApp.instanceApplicationComponent(getActivity().getApplicationContext()).inject(this);

        // The adapter must exist before onCreateView hands it to the ListView.
        adapter = new Adapter();

        // Clearing before addAll makes a repeated attach replace the old entries instead of
        // appending duplicates.
        allPrepaids.clear();
        allPrepaids.addAll(activity.getList());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the host cleared, a click that arrives after detach is ignored by onListItemClick.
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_prepaid_list, container, false);

        ButterKnife.bind(this, v);

        // Only the row position is forwarded; it matches the host's list because allPrepaids was
        // copied from it in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(position));

        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.mannheim_1)));
        // Divider height is given in pixels: 3.
        listView.setDividerHeight(3);
        listView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws every row on each start, so the dates and grayed state reflect the current item
        // objects.
        adapter.notifyDataSetChanged();
    }

    private void onListItemClick(int position) {
        if (activity == null)
            return;

        activity.onItemSelected(position);
    }

    /**
     * Contract the host activity must implement: getList is read once per attach, and
     * onItemSelected receives the tapped row index.
     */
    public interface Interface {
        void onItemSelected(int position);
        List<TL1Prepaid> getList();
    }

    private final class Adapter extends BaseAdapter {

        private
        final LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            return allPrepaids.size();
        }

        @Override
        public Object getItem(int position) {
            return allPrepaids.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows carry their ViewHolder in the tag, so the five view lookups happen
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_prepaid, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TL1Prepaid prepaid = allPrepaids.get(position);

            holder.name.setText(prepaid.getName());
            holder.bought.setText(dateFormat.format(prepaid.getBought()));
            holder.validFor.setText(dateFormat.format(prepaid.getValidFor()));
            // gray runs for every row, recycled ones included, so a reused row never keeps the
            // previous item's faded state.
            holder.gray(prepaid.isInvalid() || prepaid.isCompleatlySpend());

            return convertView;
        }
    }

    static class ViewHolder {
        @BindView(R.id.nameTextView)        TextView name;
        @BindView(R.id.boughtDesTextView)   TextView boughtDes;
        @BindView(R.id.boughtTextView)      TextView bought;
        @BindView(R.id.validForDesTextView) TextView validForDes;
        @BindView(R.id.validForTextView)    TextView validFor;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Every color is derived from name's current colors with only the alpha changed. 100 of
         * 255 is about 39 percent opacity, and 255 is fully opaque. All five views therefore take
         * name's color, and switching back to 255 restores full strength.
         */
        void gray(boolean grayed) {
            if (grayed) {
                name        .setTextColor(name.getTextColors().withAlpha(100));
                bought      .setTextColor(name.getTextColors().withAlpha(100));
                boughtDes   .setTextColor(name.getTextColors().withAlpha(100));
                validFor    .setTextColor(name.getTextColors().withAlpha(100));
                validForDes .setTextColor(name.getTextColors().withAlpha(100));
            } else {
                name        .setTextColor(name.getTextColors().withAlpha(255));
                bought      .setTextColor(name.getTextColors().withAlpha(255));
                boughtDes   .setTextColor(name.getTextColors().withAlpha(255));
                validFor    .setTextColor(name.getTextColors().withAlpha(255));
                validForDes .setTextColor(name.getTextColors().withAlpha(255));
            }
        }
    }
}
