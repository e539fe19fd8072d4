/*
 * Shows the additives of one Mensa on one day as a list grouped under category headings. onCreate
 * reads the Mensa id and date from the launching Intent and finishes with a toast if either is
 * missing. onStart shows the progress bar and requests the additives from the injected ApiClient
 * each time the activity starts. A successful callback replaces the contents of the shared
 * additives list with the output of sort and tells the adapter to redraw. The adapter reads that
 * same list by position, and sort puts a separator entry ahead of each category group, which the
 * adapter renders as a title row.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.helper.RetroDate;
import com.quasaro.university_app.university.models.mensas.Additive;
import com.quasaro.university_app.university.models.mensas.MenuIcons;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Displays the Additives available for the selected Mensa.
 */
public class MensaAdditivesActivity extends BaseActivity {
    /**
     * Intent extra keys: the caller must put an int under MENSA_ID and a long under MENSA_DATE,
     * because onCreate reads them with getIntExtra and getLongExtra.
     */
    public static final String MENSA_ID    = "Additives.MensaID";
    public static final String MENSA_DATE  = "Additives.MensaDate";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(android.R.id.list)
    ListView listView;
    @BindView(android.R.id.empty)
    TextView emptyTextView;

    @Inject
    ApiClient api;

    /**
     * -1 means "not given"; onCreate finishes the activity when either value is still -1 after
     * reading the extras.
     */
    private int mensaID = -1;
    private long mensaDate = -1;

    /**
     * Shared by the network callback, which refills it, and the adapter, which reads it by
     * position; it is final, so updates replace its contents rather than the reference.
     */
    private final List<Additive> additives = new ArrayList<>();
    private AdditivesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensa_additives);
        setIcon(R.drawable.mensa);
        // Binding must follow setContentView so the views exist, and injection must come before
        // onStart uses api.
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        Intent intent = getIntent();
        // A missing Intent, an Intent without extras and extras lacking either key all end the
        // activity; the returns skip the adapter setup below.
        if(intent != null && intent.getExtras() != null){
            mensaID = intent.getIntExtra(MENSA_ID, -1);
            mensaDate = intent.getLongExtra(MENSA_DATE, -1);
            if(mensaID == -1 || mensaDate == -1){
                Toast.makeText(this, R.string.mensa_additives_no_dialog, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            Toast.makeText(this, R.string.mensa_additives_no_dialog, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        adapter = new AdditivesAdapter();
        // The empty text shows whenever the list has no items, for example before the first
        // response arrives or after a failed first load.
        listView.setEmptyView(emptyTextView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        progressBar.setVisibility(View.VISIBLE);
        // The date travels as a RetroDate, and the device language code is sent along (for example
        // "de" on a German device). The callbacks below update views directly.
        api.getMenuAdditives(String.valueOf(mensaID), new RetroDate(mensaDate), Locale.getDefault().getLanguage()).enqueue(new Callback<List<Additive>>() {
            @Override
            public void onResponse(Call<List<Additive>> call, Response<List<Additive>> response) {
                progressBar.setVisibility(View.GONE);
                // Any status other than 200, including other 2xx codes, counts as a load error and
                // leaves the current list unchanged.
                if(response.code() != 200){
                    Toast.makeText(getBaseContext(), R.string.mensa_additives_err_load, Toast.LENGTH_SHORT).show();
                    return;
                }

                final List<Additive> additives = response.body();
                // A missing or empty body is also reported as an error, so the previously shown
                // items stay.
                if(additives == null || additives.isEmpty()){
                    Toast.makeText(getBaseContext(), R.string.mensa_additives_err_load, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clear and addAll replace the contents in place, and notifyDataSetChanged makes
                // the ListView read them again.
                MensaAdditivesActivity.this.additives.clear();
                MensaAdditivesActivity.this.additives.addAll(sort(additives));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<Additive>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(), R.string.mensa_additives_err_load, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sorts a given list of Additives by separating them in different lists by
     * their Category.
     *
     * @param unsorted The list of unsorted Additives.
     * @return The sorted list of Additives by their Category.
     */
    private List<Additive> sort(List<Additive> unsorted){
        // Groups the input by category in a HashMap. The order of the groups follows the map's
        // iteration, not the input, while items within a group keep their input order. Example:
        // [A(X), B(Y), C(X)] yields either [sepX, A, C, sepY, B] or [sepY, B, sepX, A, C]. Null
        // additives and additives without a category are dropped.
        final List<Additive> sorted = new ArrayList<>();
        final Map<String, List<Additive>> categorized = new HashMap<>();
        for(Additive additive : unsorted){
            if(additive == null) continue;
            final String category = additive.getCategory();
            if(category == null) continue;

            // The first item of a category creates that category's list; later items append to it.
            if(categorized.containsKey(category)){
                categorized.get(category).add(additive);
            } else {
                final List<Additive> list = new ArrayList<>();
                list.add(additive);

                categorized.put(category, list);
            }
        }

        for(Map.Entry<String, List<Additive>> entry : categorized.entrySet()){
            final List<Additive> categoryAdditives = entry.getValue();
            // A group's list is only created together with its first item, so get(0) always finds
            // an element.
            final Additive firstAdditive = categoryAdditives.get(0);
            // The separator copies the first item's fields with the separator flag set to true;
            // the adapter uses only its category, as the heading text.
            sorted.add(new Additive(firstAdditive.getKey(),
                                    firstAdditive.getDescription(),
                                    firstAdditive.getCategory(),
                                    firstAdditive.getIcon(),
                                    true
            ));
            sorted.addAll(categoryAdditives);
        }

        return sorted;
    }

    /**
     * The {@link BaseAdapter} that is used to display the available
     * {@link Additive}'s of the selected Mensa.
     */
    public final class AdditivesAdapter extends BaseAdapter {
        /**
         * Taken once from the enclosing activity when the adapter is created.
         */
        final LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            return additives.size();
        }

        @Override
        public Object getItem(int position) {
            return additives.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow the current order of the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final Additive additive = additives.get(position);

            final ViewHolder holder;
            // Rows are recycled, and a reused row carries the holder stored by setTag below. Each
            // branch therefore sets every view's visibility again, so no state leaks from a row's
            // previous item.
            if(convertView != null){
                holder = (ViewHolder)convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.list_item_additives, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // A separator row shows only the category title.
            if(additive.isSeparator()){
                holder.titleTextView.setText(additive.getCategory());

                holder.keyTextView.setVisibility(View.GONE);
                holder.valueTextView.setVisibility(View.GONE);
                holder.titleTextView.setVisibility(View.VISIBLE);
                holder.additivesImage.setVisibility(View.GONE);
            } else {
                // isEmpty is called on key and description directly, so non-separator items must
                // have both non-null. When both are non-empty, the key and description show side
                // by side.
                if(!additive.getKey().isEmpty() && !additive.getDescription().isEmpty()){
                    holder.keyTextView.setText(additive.getKey());
                    holder.valueTextView.setText(additive.getDescription());

                    holder.keyTextView.setVisibility(View.VISIBLE);
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.titleTextView.setVisibility(View.GONE);
                    holder.additivesImage.setVisibility(View.GONE);
                } else {
                    // An item without a key or description shows only its description, plus an
                    // icon when its icon name maps to one.
                    holder.valueTextView.setText(additive.getDescription());

                    holder.keyTextView.setVisibility(View.GONE);
                    holder.valueTextView.setVisibility(View.VISIBLE);
                    holder.titleTextView.setVisibility(View.GONE);

                    // An empty icon name hides the image and returns early; the texts are already
                    // set at this point.
                    if(additive.getIcon().isEmpty()){
                        holder.additivesImage.setVisibility(View.GONE);
                        return convertView;
                    }

                    // MenuIcons.get returns null for an unknown name. The image is then cleared as
                    // well as hidden, so a recycled row cannot keep an earlier item's icon.
                    Integer icon = MenuIcons.get(additive.getIcon());
                    if(icon == null){
                        holder.additivesImage.setImageDrawable(null);
                        holder.additivesImage.setVisibility(View.GONE);
                        return convertView;
                    }

                    Drawable drawable = ContextCompat.getDrawable(getBaseContext(), icon);
                    holder.additivesImage.setImageDrawable(drawable);
                    // The icon is tinted with the colour that MenuIcons.color returns for the same
                    // icon name.
                    holder.additivesImage.setColorFilter(MenuIcons.color(additive.getIcon()));

                    holder.additivesImage.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        /**
         * The {@link ViewHolder} that is used to cache {@link View}s
         * for faster rendering.
         */
        class ViewHolder {
            /**
             * Filled by ButterKnife in the constructor; each id must exist in the
             * list_item_additives layout.
             */
            @BindView(R.id.keyTextView)
            TextView keyTextView;
            @BindView(R.id.valueTextView)
            TextView valueTextView;
            @BindView(R.id.titleTextView)
            TextView titleTextView;
            @BindView(R.id.additivesImage)
            ImageView additivesImage;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
