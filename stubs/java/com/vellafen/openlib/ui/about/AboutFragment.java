// Stand-in for the about page of the maker's shared UI library (served by no registry): the page at
// /open/fragment/about, which lists what the app knows of itself (its label, icon and version name), and the
// row model its bindings read.
package com.vellafen.openlib.ui.about;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;
import java.util.List;

import app.databinding.AboutBinding;
import app.databinding.AboutItemBinding;
import app.databinding.AboutItemBindingImpl;
import app.databinding.AboutPageBindingImpl;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

@Route(path = "/open/fragment/about")
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutBinding binding = new AboutPageBindingImpl(null, inflater.inflate(R.layout.about_page_ui, container, false));
        PackageManager pm = requireContext().getPackageManager();
        ApplicationInfo app = requireContext().getApplicationInfo();
        String label = String.valueOf(app.loadLabel(pm));
        String version;
        try {
            version = pm.getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        binding.setAboutInfo(new AboutInfo(label, version, 0));
        binding.executePendingBindings();
        // Type 1 rows show the icon and summary, type 2 rows the title and summary.
        List<AboutInfo> rows = Arrays.asList(new AboutInfo(null, label, 1),
                new AboutInfo(getString(R.string.about_version_ui), version, 2));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_item_ui, parent, false);
                new AboutItemBindingImpl(null, row);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AboutItemBinding item = (AboutItemBinding) holder.itemView.getTag(R.id.u3i);
                item.setAboutInfo(rows.get(position));
                item.iconView.setImageDrawable(app.loadIcon(pm));
                item.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        return binding.getRoot();
    }

    /** One row of the about page: a title, a summary and the row type the layout switches on. */
    public static class AboutInfo {
        public String title;
        public CharSequence summary;
        public int type;

        public AboutInfo(String title, CharSequence summary, int type) {
            this.title = title;
            this.summary = summary;
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
