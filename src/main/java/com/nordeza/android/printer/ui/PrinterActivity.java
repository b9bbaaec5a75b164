/*
 * Lets the user scan for Bluetooth printers, connect to one by tapping it in the list, print a
 * test image sized to the printer, and open a preview screen in one of four modes. onCreate asks
 * for location permission, then builds the list adapter, whose tap handler connects through
 * QuinApi. After each successful connection it attaches the shared stateChangeListener, which
 * turns cover, heat, paper, cutter, completion and battery events into toasts. The public methods
 * that take a View each act on the current QuinApi connection. onDestroy detaches the listener,
 * and it drops the connection only when the activity is finishing.
 */
package com.nordeza.android.printer.ui;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.android.printer.R;
import com.nordeza.android.printer.adapter.PrinterAdapter;
import com.landarix.printkit.QuinApi;
import com.landarix.printkit.printer.Printer;
import com.landarix.printkit.printer.PrinterInfo;
import com.landarix.printkit.printer.PrinterSpec;
import com.landarix.printkit.printer.Task;

public class PrinterActivity extends AppCompatActivity {

    /**
     * Lists the printers found by discovery. scan() empties it before each run, and tapping a row
     * passes that row's MAC to onItemClick.
     */
    private PrinterAdapter mAdapterPrinter;
    private TextView mTvInfo;
    private RecyclerView mRvPrinters;
    /**
     * Created once in onCreate and attached to the printer on every successful connection.
     * onDestroy detaches it again.
     */
    private Printer.StateChangeListener stateChangeListener;
    private TextView tv_scan;
    private TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer);

        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mRvPrinters = (RecyclerView) findViewById(R.id.rv_printers);
        tv_scan = (TextView) findViewById(R.id.tv_scan);
        tv_status = (TextView) findViewById(R.id.tv_status);

        permission();

        // Each connection callback makes its view changes inside runOnUiThread rather than
        // touching the views directly.
        mAdapterPrinter = new PrinterAdapter() {
            @Override
            public void onItemClick(String mac) {
                Toast.makeText(getApplicationContext(),"开始连接打印机",Toast.LENGTH_SHORT).show();
                QuinApi.connect(mac, new Printer.ConnectStateChangeListener() {
                    @Override
                    public void onConnected() {
                        // The field is read when onConnected runs, not when this adapter is built.
                        // By then the assignment further down in onCreate has already taken place.
                        QuinApi.getPrinter().setStateChangeListener(stateChangeListener);
                        PrinterActivity.this.runOnUiThread(() -> tv_status.setText("已连接   "+QuinApi.getPrinter().getPrinterInfo().getMac()));

                    }

                    @Override
                    public void onDisconnected() {
                        // Disconnect and connection failure both clear mTvInfo, so a MAC and model
                        // shown earlier by getPrinterInfo do not outlive the connection.
                        PrinterActivity.this.runOnUiThread(() -> {
                            tv_status.setText("已断开");
                            mTvInfo.setText("");
                        });

                    }

                    @Override
                    public void onConnectFailed() {
                        PrinterActivity.this.runOnUiThread(() -> {
                            tv_status.setText("连接失败");
                            mTvInfo.setText("");
                        });
                    }
                });
            }
        };
        mRvPrinters.setAdapter(mAdapterPrinter);

        // Each boolean event maps to one of two toasts, one for true and one for false.
        stateChangeListener = new Printer.StateChangeListener() {
            @Override
            public void onCoverStateChange(boolean open) {
                PrinterActivity.this.runOnUiThread(() -> {
                    if (open) {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "盖子打开", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "盖子关闭", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onOverheaStatetChange(boolean overheated) {
                PrinterActivity.this.runOnUiThread(() -> {
                    if (overheated) {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "打印机温度过高", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "高温预警解除", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onPaperStateChange(boolean hasPaper) {
                // Paper changes are also written to logcat, which the other state events are not.
                Log.d("ddd","纸的状态切换："+hasPaper);

                PrinterActivity.this.runOnUiThread(() -> {
                    if (hasPaper) {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "装纸完毕", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "打印机缺纸", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCutterStateChange(boolean pressed) {
                PrinterActivity.this.runOnUiThread(() -> {
                    if (pressed) {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "切刀按下", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PrinterActivity.this.getApplicationContext(), "切刀松开", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onPrintComplete() {
                PrinterActivity.this.runOnUiThread(() -> Toast.makeText(PrinterActivity.this.getApplicationContext(), "打印完成", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onLowPower(int level) {
                // The level is shown exactly as the printer reports it, with no scaling or unit.
                PrinterActivity.this.runOnUiThread(() -> Toast.makeText(PrinterActivity.this.getApplicationContext(), "电量过低：" + level, Toast.LENGTH_SHORT).show());
            }
        };

        // The four buttons differ only in the print_type extra: btnText sends 1, btnPicture 2,
        // btnHorText 3 and btnPrintH5 4.
        findViewById(R.id.btnText).setOnClickListener(view -> {
            Intent intent = new Intent(this,PrintPreviewActivity.class);
            intent.putExtra("print_type", 1);
            startActivity(intent);
        });

        findViewById(R.id.btnPicture).setOnClickListener(view -> {
            Intent intent = new Intent(this,PrintPreviewActivity.class);
            intent.putExtra("print_type", 2);
            startActivity(intent);
        });

        findViewById(R.id.btnHorText).setOnClickListener(view -> {
            Intent intent = new Intent(this,PrintPreviewActivity.class);
            intent.putExtra("print_type", 3);
            startActivity(intent);
        });

        findViewById(R.id.btnPrintH5).setOnClickListener(view -> {
            Intent intent = new Intent(this,PrintPreviewActivity.class);
            intent.putExtra("print_type", 4);
            startActivity(intent);
        });

    }

    // 扫描打印设备
    public void scan(View v) {
        // The check runs from API 23 up, where location permission is granted at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (p == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getApplicationContext(), "蓝牙扫描需要定位权限，请授权", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The list is emptied first, so results from an earlier scan never mix with this one.
        mAdapterPrinter.clear();

        // Any live connection is dropped before discovery begins.
        if (QuinApi.isConnected()) {
            QuinApi.disconnect();
        }

        QuinApi.startDiscovery(new QuinApi.PrinterDiscoveryListener() {
            @Override
            public void onStart() {
                tv_scan.setText("设备扫描中…");
            }

            @Override
            public void onFound(BluetoothDevice device, int rssi, String model) {
                // Every reported device is handed to the adapter along with its model string. How
                // repeated reports of the same device are handled is up to the adapter.
                mAdapterPrinter.onPrinterFound(model, device);
            }

            @Override
            public void onFinished() {
                tv_scan.setText("扫描结束");
            }
        });
    }

    /**
     * Cancels a running discovery. It does not set tv_scan itself.
     */
    public void stopScan(View v){
        QuinApi.cancelDisovery();
    }

    /**
     * Unlike scan(), this calls disconnect without checking isConnected first.
     */
    public void disconnect(View v){
        QuinApi.disconnect();
    }

    public void print(View v) {
        // This guard runs before getPrinter() is used for its spec, so the width lookup below only
        // runs while a printer is connected.
        if (!QuinApi.isConnected()) {
            Toast.makeText(getApplicationContext(), "打印机未连接", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false; // 去掉手机分辨率的影响

        // The width is cast to int, which truncates it. For example, 47.9 becomes 47 and matches
        // no case. Any width other than 9, 48, 72, 108 or 190 has no test image and is not printed.
        int width = (int) QuinApi.getPrinter().getPrinterSpec().getWidth_mm();
        // For example, a 72 mm printer reporting 300 dpi decodes the 864-dot image, while at any
        // other dpi it gets the 576-dot image. A 48 mm printer that is not at 300 dpi gets
        // test_print.
        switch (width) {
            case 9:  //9mm
                bitmap = BitmapFactory.decodeResource(  getResources(), R.raw._180dpi_64dot, options);
                break;
            case 48: //48mm
                // The dpi must equal 300 exactly. Any other value takes the else branch.
                if (QuinApi.getPrinter().getPrinterSpec().getDpi() == 300) { // 300dpi
                    bitmap = BitmapFactory.decodeResource(  getResources(), R.raw._300dpi_576dot_2inch, options);
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.raw.test_print, options);
                }
                break;
            case 72: //72mm
                if (QuinApi.getPrinter().getPrinterSpec().getDpi() == 300) { // 300dpi
                    bitmap = BitmapFactory.decodeResource(getResources(), R.raw._300dpi_864dot_3inch, options);
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.raw._200dpi_576dot_3inch, options);
                }
                break;
            case 108: //108mm
                bitmap = BitmapFactory.decodeResource(getResources(), R.raw._300dpi_1280dot_4inch, options);
                break;
            case 190: //190mm
                bitmap = BitmapFactory.decodeResource(getResources(), R.raw._200dip_1520dot_8inch, options);
                break;
            default:
                Toast.makeText(getApplicationContext(), "不支持的打印机宽度", Toast.LENGTH_SHORT).show();
                // Returning here means no Task is built and nothing is queued.
                return;
        }

        // 打印设置
        Task task = new Task()
                .setBitmap(bitmap)
                .setPrintType(1)
                .setThreshold(255)
                .setCount(1)
                .setConcentration(4); // 浓度

        // 放入打印队列
        QuinApi.getPrinter().print(task);
    }

    /**
     * Shows the MAC from PrinterInfo and the model from PrinterSpec on two lines of mTvInfo.
     */
    public void getPrinterInfo(View v){
        if (!QuinApi.isConnected()) {
            Toast.makeText(getApplicationContext(), "打印机未连接", Toast.LENGTH_SHORT).show();
            return;
        }

        PrinterInfo printerInfo = QuinApi.getPrinter().getPrinterInfo();
        PrinterSpec printerSpec = QuinApi.getPrinter().getPrinterSpec();
        mTvInfo.setText("Mac:  " + printerInfo.getMac() + "\n" +
                "Name:  "+printerSpec.getModel()+"\n"
        );
    }

    /**
     * Asks only when the permission is currently denied, using request code 23.
     */
    private void permission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (p == PackageManager.PERMISSION_DENIED) {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 23);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first result is looked at. An empty result
        // array, such as from a cancelled request, shows no toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getApplicationContext(), "蓝牙扫描需要定位权限，请授权", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed so no toasts are raised for a destroyed activity. Because
        // disconnect depends on isFinishing, a recreation such as a rotation keeps the printer
        // connected.
        if (QuinApi.isConnected()) {
            QuinApi.getPrinter().setStateChangeListener(null);
            if (isFinishing()) QuinApi.disconnect();
        }
        super.onDestroy();
    }
}
