/*
 * Area-code picker. The codes are parsed once from a bundled JSON asset. On each change of the
 * search text, the adapter's rows are rebuilt from the full set. RxTextView.textChanges emits the
 * current text as soon as it is subscribed, so the empty query fills the list at start, because
 * every row contains "". Row taps are handled through AreaCodeCallback.
 */
package com.torroro.save.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.torroro.save.model.bean.BeanAreaCode;

import app.adapter.AreaCodeAdapter;
import app.adapter.AreaCodeCallback;
import databinding.AreaCodeBinding;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Area-code picker: the list shipped in assets/area_code.json, filtered by the search text; a row
 * tap returns RESULT_OK with the extra "areaCode" (ItemActionConsumer 0).
 */
public class AreaCodeActivity extends AppCompatActivity implements AreaCodeCallback {
    public AreaCodeBinding binding;
    public AreaCodeAdapter adapter;
    /**
     * Starts as an empty string, so showMatches never trims a null and an empty query matches
     * everything.
     */
    public String searchText = "";
    public List<BeanAreaCode> areaCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AreaCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        try (Reader reader = new InputStreamReader(getAssets().open("area_code.json"), StandardCharsets.UTF_8)) {
            // Arrays.asList wraps the parsed array in a fixed-size list. It is only read; the
            // visible rows live in adapter.items.
            areaCodes = Arrays.asList(new Gson().fromJson(reader, BeanAreaCode[].class));
        } catch (IOException e) {
            // A missing or unreadable asset makes creation fail with an unchecked exception, since
            // the picker would have nothing to show.
            throw new IllegalStateException("area_code.json", e);
        }
        adapter = new AreaCodeAdapter(this);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        binding.backButton.setOnClickListener(v -> finish());
        RxTextView.textChanges(binding.searchEdit).subscribe(text -> {
            searchText = text.toString();
            showMatches();
        }).isDisposed();
    }

    /** Shows the rows whose code or name contains the search text. */
    public void showMatches() {
        // Both sides are lower-cased with Locale.ROOT, so matching does not change with the device
        // language. For example, " CH " becomes "ch" and matches any row whose code, Chinese name
        // or English name contains "ch".
        String query = searchText.trim().toLowerCase(Locale.ROOT);
        adapter.items.clear();
        for (BeanAreaCode areaCode : areaCodes) {
            // The three fields are joined with spaces so one query can hit any of them. A query
            // that holds a space can also match across two neighbouring fields.
            if ((areaCode.getCode() + " " + areaCode.getCn() + " " + areaCode.getEn()).toLowerCase(Locale.ROOT).contains(query)) {
                adapter.items.add(areaCode);
            }
        }
        // The whole list was rebuilt, so a full data-set change is reported.
        adapter.notifyDataSetChanged();
    }
}
