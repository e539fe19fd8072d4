/*
 * Lists three fixed feedback categories, each with a name, a hex colour and a survey address, and
 * opens FeedbackActivity with the address of the one tapped. The static FEEDBACK_LIST is built
 * once when the class loads. The adapter's rows and the click handler both use that list, indexed
 * by the same position. Back always leads to MainActivity instead of the previous screen, and the
 * menu key is swallowed.
 */
package com.quasaro.university_app.university.activities.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.models.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSelectionActivity extends BaseActivity {

    /***********************************
     * privates
     ***********************************/

    private static final String TAG = "FeedbackSelection";
    /**
     * This list is shared by every instance, and its order is both the order on screen and the
     * index used on click.
     */
    private static final List<FeedbackItem> FEEDBACK_LIST = new ArrayList<>();
    private SelectionAdapter adapter;

    static {
        // Each colour must be a string Color.parseColor accepts, such as "#68B500", because
        // getView parses it on every row draw; an invalid one throws IllegalArgumentException.
        FEEDBACK_LIST.add(new FeedbackItem("Essen und Trinken", "#68B500", "https://survey.studentservices.example/hg/index.php?source=30"));
        FEEDBACK_LIST.add(new FeedbackItem("Wohnen", "#00929D", "https://survey.studentservices.example/wohnen/index.php?source=30"));
        FEEDBACK_LIST.add(new FeedbackItem("PBS", "#FFB800", "https://survey.studentservices.example/pbs/index.php?source=30"));
    }

    /***********************************
     * View binding
     ***********************************/

    @BindView(android.R.id.list) ListView listView;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /***********************************
     * Lifecycle methods
     ***********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_selection);
        setIcon(R.drawable.feedback);
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        Log.i(TAG, "Opening feedback selection");
        initListView();
    }

    private void initListView() {
        // The empty view takes the list's place whenever the adapter reports no items.
        listView.setEmptyView(findViewById(android.R.id.empty));
        adapter = new SelectionAdapter(this, FEEDBACK_LIST);
        listView.setAdapter(adapter);
        // The position is the row index, which matches FEEDBACK_LIST because the adapter wraps
        // that same list.
        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(position));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starting MainActivity directly makes back land there even when this screen was reached
        // from FeedbackActivity's own back handling.
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        FeedbackSelectionActivity.this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress bar is hidden on stop so it is not showing when the user comes back to this
        // screen.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onListItemClick(int index) {
        final FeedbackItem clickedItem = FEEDBACK_LIST.get(index);
        final Intent intent = new Intent(this, FeedbackActivity.class);
        // FROM_MENSA is left unset, so back in FeedbackActivity opens a fresh selection screen.
        intent.putExtra(FeedbackActivity.KEY_LINK, clickedItem.getUrl());
        startActivity(intent);
    }

    /***********************************
     * Adapter
     ***********************************/

    public class SelectionAdapter extends ArrayAdapter<FeedbackItem> {
        /**
         * getLayoutInflater belongs to the enclosing activity and can be called here only because
         * this class is inner, not static.
         */
        LayoutInflater inflater = getLayoutInflater();

        SelectionAdapter(Context context, final List<FeedbackItem> objects) {
            super(context, R.layout.list_item_selection, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FeedbackItem item = FEEDBACK_LIST.get(position);

            final View view;
            ViewHolder holder;

            // A recycled row already carries its ViewHolder as a tag, so the view lookups are
            // skipped; a new row is inflated and given a fresh holder.
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.list_item_selection, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // Image, tint and text are set on every call, for recycled and new rows alike, so a
            // reused row never keeps the previous item's data.
            holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection));
            // For example, "#00929D" tints the icon and colours the label alike, so each category
            // appears in a single colour.
            holder.imageView.setColorFilter(Color.parseColor(item.getColor()));
            holder.textView.setText(item.getName());
            holder.textView.setTextColor(Color.parseColor(item.getColor()));

            return view;
        }

        class ViewHolder {
            @BindView(R.id.optionImageView) ImageView imageView;
            @BindView(R.id.optionTextView) TextView textView;

            /**
             * Binds both fields once from the row view, so getView can fill them without looking
             * up views on every pass.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
