/*
 * Screen that lists the files in the mind-map save folder on external storage. onCreate wires a
 * RecyclerView to a FileAdapter and then calls loadCurrentFiles. That method reads the folder
 * once, keeps plain files in name order and hands the list to the adapter, which shows each file
 * name in a one-line row.
 */
package com.jalvivan.thinkmap.mindmap.ui.workspace;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.mindmap.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 工作空间：列出保存路径（AppConstants.owant_maps）下当前的导图文件
 */
public class WorkSpaceActivity extends AppCompatActivity {

    private RecyclerView rcv_current_files;
    /**
     * Created with the activity, so the adapter exists before onCreate attaches it and before any
     * files are loaded.
     */
    private final FileAdapter mFileAdapter = new FileAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workspace);
        ButterKnife.bind(this);
        rcv_current_files = findViewById(R.id.rcv_current_files);
        rcv_current_files.setLayoutManager(new LinearLayoutManager(this));
        rcv_current_files.setAdapter(mFileAdapter);
        // Runs after the adapter is attached, so the change notice from setFiles redraws the
        // visible list.
        loadCurrentFiles();
    }

    /**
     * 导图的保存目录
     */
    private static File getMapsDir() {
        // Joins the storage path and AppConstants.owant_maps by string concatenation, so the
        // constant must begin with a separator for the result to be a subfolder.
        return new File(Environment.getExternalStorageDirectory().getPath() + AppConstants.owant_maps);
    }

    /**
     * 读取保存目录下的文件，按文件名排列
     */
    private void loadCurrentFiles() {
        List<File> files = new ArrayList<>();
        File[] list = getMapsDir().listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays
        // empty, and an empty list is shown.
        if (list != null) {
            // Files compare by path, and all entries share the folder prefix, so this yields name
            // order; sub-folders are dropped after the sort.
            Arrays.sort(list);
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        mFileAdapter.setFiles(files);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rcv_current_files:
                break;
        }
    }

    /**
     * 一行一个文件名
     */
    static class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {

        private List<File> mFiles = new ArrayList<>();

        /**
         * Replaces the list reference instead of copying it, then redraws every row.
         */
        void setFiles(List<File> files) {
            mFiles = files;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new FileHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            // Shows only the last name segment, not the full path.
            holder.tvName.setText(mFiles.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }

        static class FileHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            FileHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
