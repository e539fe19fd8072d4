/*
 * Displays the selected prepaid card as a list of stamp rows, one for each stamp the card holds.
 * onAttach takes the card from the host activity through Interface and builds the adapter,
 * onCreateView binds the list and attaches that adapter, and onStart refreshes the rows. Each row
 * is marked spent, invalid or valid from the card's spend dates and validity, using two separately
 * named date formats.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.models.autoload.TL1Prepaid;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

public class PrepaidCardFragment
        extends Fragment {
    private static final String TAG = "PrepaidCardFragment";

    @BindView(android.R.id.list)
    ListView listView;

    private Adapter adapter;
    private TL1Prepaid prepaid;

    @Inject
    @Named("date_simple")
    SafeDateFormat dateFormat;

    @Inject
    @Named("date_prepaid")
    SafeDateFormat prepaidDateFormat;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // If the host does not implement Interface, the activity is closed and the return leaves
        // adapter and prepaid unset.
        if (!(context instanceof Interface)) {
            Log.e(TAG, "Activity must implement " + Interface.class.getSimpleName() + ".");
            //Activity beenden
            getActivity().finish();
            return;
        }
        UniApp.instanceApplicationComponent(getActivity().getApplicationContext()).inject(this);
        adapter = new Adapter();
        // The card is read once, at attach time; a new selection in the activity only shows up
        // when a new fragment is attached.
        prepaid = ((Interface) context).getSelected();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_prepaid_card, container, false);
        ButterKnife.bind(this, view);

        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the rows on each start, so colours and dates are worked out again from the
        // current card.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.prepaidInfo)
    void openPrepaidInfo() {
        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.student-services.example/-p-7806")));
    }

    public interface Interface {
        TL1Prepaid getSelected();
    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip the id lookups; view is the row
     * itself, which setActive enables or disables.
     */
    static
    class ViewHolder {
        @BindView(R.id.indexTextView)
        TextView indexTextView;

        @BindView(R.id.lineView)
        View lineView;

        @BindView(R.id.prepaidTextView)
        TextView prepaidTextView;

        @BindView(R.id.dateTextView)
        TextView dateTextView;

        final View view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    private final class Adapter
            extends BaseAdapter {
        /**
         * Taken when the adapter is built in onAttach, so the fragment must already be attached to
         * a host by then.
         */
        private final LayoutInflater inflater = PrepaidCardFragment.this.getLayoutInflater();

        @Override
        public int getCount() {
            // One row per stamp; with no card there are no rows.
            if (prepaid == null) {
                return 0;
            }
            return prepaid.getStamps();
        }

        /**
         * Returns null when there is no card or spend list, or when the list is shorter than the
         * row index; for example, 5 stamps and 2 dates give dates for rows 0 and 1 and null for
         * rows 2 to 4.
         */
        @Nullable
        private Date getSpend(final int position) {
            if (prepaid == null) {
                return null;
            }
            if (prepaid.getSpend() == null) {
                return null;
            }
            if (prepaid.getSpend().size() <= position) {
                return null;
            }
            return prepaid.getSpend().get(position);
        }

        @Override
        public Object getItem(final int position) {
            return getSpend(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(
                final int position,
                View convertView,
                final ViewGroup parent
        ) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_prepaid_stamp, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            final Date stamp = getSpend(position);
            vh.indexTextView.setText(String.valueOf(position + 1));
            vh.prepaidTextView.setText(prepaid.getName());

            // A date with time 0 or earlier counts as not spent. A spent row shows its date in the
            // prepaid format; otherwise the card's validity decides, with an invalid card showing
            // validFor in the prepaid format and a valid one in the simple format. Only valid rows
            // stay active.
            if (stamp != null && stamp.getTime() > 0) {
                vh.dateTextView.setText(getResources().getString(R.string.prepaid_spend, prepaidDateFormat.format(stamp)));
                setActive(vh, false);
            } else if (prepaid.isInvalid()) {
                vh.dateTextView.setText(getResources().getString(R.string.prepaid_invalid, prepaidDateFormat.format(prepaid.getValidFor())));
                setActive(vh, false);
            } else {
                vh.dateTextView.setText(getResources().getString(R.string.prepaid_valid, dateFormat.format(prepaid.getValidFor())));
                setActive(vh, true);
            }
            return convertView;
        }

        /**
         * Greys out or restores all the text and the divider line together, and disables the row
         * when it is inactive.
         */
        private void setActive(final ViewHolder vh, final boolean active) {
            vh.view.setEnabled(active);

            int color;
            if (active) {
                color = getResources().getColor(R.color.prepaid_text);
            } else {
                color = getResources().getColor(R.color.prepaid_spend_gray);
            }

            vh.indexTextView.setTextColor(color);
            vh.lineView.setBackgroundColor(color);

            vh.prepaidTextView.setTextColor(color);
            vh.dateTextView.setTextColor(color);
        }
    }
}
