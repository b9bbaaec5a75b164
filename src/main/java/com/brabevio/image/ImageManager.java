/*
 * Singleton that reads a tab-separated label file from an images directory and hands image paths
 * to callers through a bounded queue. startLoading parses label.txt into paired deques of names
 * and labels, then submits a task to the shared executor. That task prefixes each name with the
 * directory and puts it into a 10-slot queue, blocking while the queue is full. Callers take paths
 * with nextImagePath and labels with nextLabel, so the two stay aligned only if each is taken once
 * per image. The constructor creates the directory if it is absent, and setImageDir changes the
 * directory for later loads.
 */
package com.brabevio.image;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.brabevio.util.ExecutorHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图片管理类，目前为单例模式，
 * 不适应于多线程中使用
 * 如需使用，需要上锁保证线程安全
 */
public class ImageManager {
    private String TAG = "TuringImageManager";

    private File dir;

    /**
     * Replaced on each successful startLoading and drained by the loader task through
     * nextImageName.
     */
    LinkedBlockingDeque<String> imageNames;
    /**
     * Null until startLoading has read a label file; after that it is consumed only by nextLabel.
     */
    private LinkedBlockingDeque<String> labels;
    private AtomicInteger current = new AtomicInteger(0);
    private volatile int count = 0;

    private volatile int state = 0;

    private String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "turingos" + File.separator + "images";

    /**
     * A capacity of 10 limits how far the loader task can run ahead of consumers.
     */
    private ArrayBlockingQueue<String> imageQueue = new ArrayBlockingQueue<String>(10);


    /**
     * Removes and returns the next name, or null when none remain; the loader task also calls
     * this, so any outside call takes a name away from the queue.
     */
    public String nextImageName() {
        return imageNames.poll();
    }

    public int getCount() {
        return count;
    }

    public int getState() {
        return state;
    }

    public void startLoading() {

        // The file is read from imageDir as it is now, so setImageDir must run before this call
        // for a new directory to be used.
        String labelFile = imageDir + "/label.txt";

        final ArrayList<LinkedBlockingDeque<String>> labels = readLabelFile(labelFile);

        // readLabelFile returns an empty list only when reading failed, so any successful read
        // passes this check, even of an empty file.
        if (labels.size() < 2) { //没有label文件
            return;
        }
        this.imageNames = labels.get(0);
        this.labels = labels.get(1);
        // Captured before the task starts so the loop bound stays fixed while the task drains the
        // deque; the null check below still ends the loop early if names run out.
        final int size = labels.get(0).size();

        Runnable loader = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < size; i++) {
                    try {
                        String imageName = nextImageName();
                        if (imageName == null) {
                            break;
                        }
                        // readLabelFile keeps only these extensions, so every name it produced
                        // passes this check.
                        if (imageName.endsWith(".jpg") || imageName.endsWith(".png") ||
                                imageName.endsWith(".jpeg")) {

                            String file = imageDir + File.separator + imageName;

                            // put blocks while 10 paths are waiting, so the task pauses until a
                            // consumer calls nextImagePath.
                            imageQueue.put(file);

                        }
                    } catch (InterruptedException e) {
                        // An interrupt stops the loader.
                        e.printStackTrace();
                        // Restoring the interrupt flag lets the executor thread see that it was
                        // interrupted.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        };

        // Loading runs asynchronously, so startLoading returns before any path is queued, and
        // nextImagePath may return null at first.
        ExecutorHolder.getExecutor().execute(loader);
    }


    /**
     * Returns two deques, names first and labels second, filled in file order; on an error it
     * returns an empty list. Example: the line "a.jpg<TAB>cat" adds a.jpg and cat,
     * "notes.txt<TAB>x" is dropped, and a line that does not split into exactly two fields is
     * logged and skipped.
     */
    public ArrayList<LinkedBlockingDeque<String>> readLabelFile(String labelFile) {

        ArrayList<LinkedBlockingDeque<String>> nameThenLabels = new ArrayList<>();

        LinkedBlockingDeque<String> imageName = new LinkedBlockingDeque<>();

        LinkedBlockingDeque<String> labels = new LinkedBlockingDeque<>();

        try {
            FileReader fileReader = new FileReader(labelFile);

            BufferedReader bufferedReader = new BufferedReader(fileReader);

            while (true) {
                String line = bufferedReader.readLine();
                // Reading stops at end of file and also at the first empty line, so entries after
                // a blank line are not read.
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                String[] splits = line.split("\\t");
                if (splits.length == 2) {
                    // Only image entries are kept, so names and labels stay paired for the loader.
                    if (splits[0].endsWith(".jpg") || splits[0].endsWith(".png") ||
                            splits[0].endsWith(".jpeg")) {
                        // put on these unbounded deques does not wait for space, so names and
                        // labels are appended in step.
                        imageName.put(splits[0]);
                        labels.put(splits[1]);
                    }
                } else {
                    Log.e(TAG, "getImageNames failed!");
                }
            }

            // Both deques are added only after the whole file is read, so an error partway through
            // leaves the result empty and startLoading returns early.
            nameThenLabels.add(imageName);
            nameThenLabels.add(labels);

            fileReader.close();
            bufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return nameThenLabels;
    }

    /**
     * Returns the next label in file order, or null when none remain; the loader task never takes
     * labels, so callers pair them with paths by taking one label per nextImagePath.
     */
    public String nextLabel() {
        return labels.poll();
    }

    /**
     * Creates the default images directory, and any missing parents, when it is absent.
     */
    private ImageManager(Context context) {
        imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "turingos" + File.separator + "images";
        imageQueue = new ArrayBlockingQueue<>(10);
        dir = new File(imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }


    /**
     * Returns null instead of waiting when no path is queued; the queue's own locking covers the
     * loader task, which fills it without this monitor.
     */
    public synchronized String nextImagePath() {
        return imageQueue.poll();
    }

    private static ImageManager instance;

    /**
     * Double-checked creation: only the first call constructs the instance, and later calls return
     * it.
     */
    public static ImageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Affects only later startLoading calls; paths already queued keep the old directory, and the
     * new directory is created if it is absent.
     */
    public void setImageDir(String path) {
        this.imageDir = path;
        dir = new File(imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

}
