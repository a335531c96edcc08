package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the StorageChooser file-picker library, which no registry here serves: only the members
 * the app calls. show() opens a dialog listing the files under external storage that match the
 * filter; a tap hands the file's path to the listener set on the chooser (the app sets it after show()).
 */
public class StorageChooser {

    public static final String FILE_PICKER = "file";

    public enum FileType {
        IMAGES("jpg", "jpeg", "png", "tiff", "gif"),
        DOCS("pdf", "ppt", "doc", "docx", "xls");

        final String[] extensions;

        FileType(String... extensions) {
            this.extensions = extensions;
        }

        boolean matches(String name) {
            String lower = name.toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (lower.endsWith("." + extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    public interface OnSelectListener {
        void onSelect(String path);
    }

    private final Activity activity;
    private final FileType filter;
    private OnSelectListener listener;

    StorageChooser(Activity activity, FileType filter) {
        this.activity = activity;
        this.filter = filter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<File> found = new ArrayList<>();
        // Every matching file under external storage is listed at once, by name only; the library
        // lets the user browse folders instead.
        collect(Environment.getExternalStorageDirectory(), found);
        String[] names = new String[found.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = found.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("Select a file")
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(found.get(which).getAbsolutePath());
                    }
                })
                .show();
    }

    private void collect(File folder, List<File> found) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (filter == null || filter.matches(child.getName())) {
                found.add(child);
            }
        }
    }

    public static class Builder {
        private Activity activity;
        private FileType filter;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Ignored: a plain AlertDialog is shown on the activity, where the library shows a dialog
         * fragment through this manager.
         */
        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        public Builder withMemoryBar(boolean memoryBar) {
            return this;
        }

        public Builder allowCustomPath(boolean allowCustomPath) {
            return this;
        }

        public Builder filter(FileType filter) {
            this.filter = filter;
            return this;
        }

        /**
         * Ignored, so files are always listed; in the library the type picks either the file
         * picker or the directory chooser.
         */
        public Builder setType(String type) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(activity, filter);
        }
    }
}
