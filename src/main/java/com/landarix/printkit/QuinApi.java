/*
 * Keeps one app-wide printer entry point in static state: the Context given to init, the current
 * Printer and the active discovery receiver. Discovery registers a receiver that passes found
 * devices through Printer.getPrinterModel and reports the matches to a PrinterDiscoveryListener.
 * Connecting by address turns the device name into a model; the full connect then disconnects any
 * previous printer, builds a new one with createPrinter, applies setModel and starts the
 * model-specific connection. init must run before discovery, connect or selected, because they use
 * the stored context.
 */
package com.landarix.printkit;

import app.printer.device.DefaultPrinter;
import app.printer.device.M02FPrinter;
import app.printer.device.M08FPrinter;
import app.printer.device.NvPrinter;
import app.printer.device.T02Printer;
import app.printer.device.WifiPrinter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.landarix.printkit.printer.Printer;

public class QuinApi {

  /**
   * Null until init runs. getContext and getAppContext both return this value, and it is passed to
   * the M02F and Wi-Fi printer constructors.
   */
  public static Context context;
  /**
   * Only one printer is held at a time. connect and selected disconnect the previous one before
   * replacing it, and this stays null until one of them runs.
   */
  public static Printer printer;
  public static BroadcastReceiver discoveryReceiver;

  public static void init(Context context) {
    QuinApi.context = context;
  }

  public static Context getContext() {
    return context;
  }

  public static Context getAppContext() {
    return context;
  }

  @SuppressLint("MissingPermission")
  public static void startDiscovery(final PrinterDiscoveryListener listener) {
    // Registered before discovery starts so the started broadcast is not missed, and only when
    // Bluetooth is on; a receiver left from an unfinished earlier discovery is replaced. It
    // unregisters only after a finished broadcast.
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter.isEnabled()) {
      if (discoveryReceiver != null) {
        context.unregisterReceiver(discoveryReceiver);
        discoveryReceiver = null;
      }
      registerDiscoveryReceiver(listener);
      adapter.startDiscovery();
    }
  }

  @SuppressLint("MissingPermission")
  public static boolean isDiscovering() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    return adapter.isDiscovering();
  }

  @SuppressLint("MissingPermission")
  public static void cancelDisovery() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    adapter.cancelDiscovery();
  }

  /**
   * Overwrites discoveryReceiver without unregistering anything, so startDiscovery clears any
   * earlier receiver before calling this.
   */
  public static void registerDiscoveryReceiver(final PrinterDiscoveryListener listener) {
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothDevice.ACTION_FOUND);
    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    discoveryReceiver = new BroadcastReceiver() {
      @SuppressLint("MissingPermission")
      @Override
      public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
          case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
            listener.onStart();
            break;
          case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
            listener.onFinished();
            // The receiver unregisters itself, then clears the shared field only if it is still
            // the current one. A newer receiver from a later startDiscovery therefore stays
            // tracked.
            getAppContext().unregisterReceiver(this);
            if (discoveryReceiver == this) {
              discoveryReceiver = null;
            }
            break;
          case BluetoothDevice.ACTION_FOUND:
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Devices without a name are skipped. The name is trimmed, so " T02 " becomes T02.
            // Only names that map to a model reach onFound, with the RSSI read as a short.
            if (device.getName() != null) {
              String model = Printer.getPrinterModel(device.getName().trim());
              if (model != null) {
                short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                listener.onFound(device, rssi, model);
              }
            }
            break;
          default:
            break;
        }
      }
    };

    context.registerReceiver(discoveryReceiver, filter);
  }

  public static void connect(String address, Printer.ConnectStateChangeListener listener) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    @SuppressLint("MissingPermission") BluetoothDevice device = adapter.getRemoteDevice(address);
    // The name is trimmed here, as in discovery; if it maps to no model, nothing happens
    // and the listener is never called.
    String name = device.getName();
    String model = Printer.getPrinterModel(name == null ? null : name.trim());

    if (null != model) {
      connect(model, address, listener);
    }
  }

  public static void connect(String model, String address, Printer.ConnectStateChangeListener listener) {
    // With these defaults a WifiPrinter skips the config branch because hasSsid and ip are false.
    // It also skips the direct branch because ssid is empty, and calls connectAuto with isFound
    // false. Other printers ignore the extra arguments.
    connect(model, address, listener, false, false, false, "", "", "", true);
  }

  /**
   * The old printer is disconnected, and the new one is created and given setModel before
   * connecting. getPrinter therefore returns the new instance while the connection is in progress.
   */
  public static void connect(String model, String address, Printer.ConnectStateChangeListener listener, boolean isFound, boolean hasSsid, boolean ip, String ssid, String password, String ip2, boolean isAutoFound) {
    if (printer != null) {
      printer.disconnect();
    }
    printer = createPrinter(model);
    printer.setModel(model);

    if (!(printer instanceof WifiPrinter)) {
      printer.connect(model, address, listener);
    } else {
      // Config connect needs hasSsid and ip with isFound false. Direct connect needs ip false and
      // a non-empty ssid. Otherwise connectAuto runs only if isAutoFound is true. When none of
      // these matches, no connect call is made and the listener is never called, though printer
      // has already been replaced.
      if (!isFound && hasSsid && ip) {
        ((WifiPrinter) printer).connectWithConfig(model, address, password, ip2, ssid, listener);
      } else if (!ip && !TextUtils.isEmpty(ssid)) {
        ((WifiPrinter) printer).connectDirect(model, address, ssid, listener);
      } else if (isAutoFound) {
        ((WifiPrinter) printer).connectAuto(model, address, listener, isFound);
      }
    }
  }

  public static void disconnect() {
    if (printer != null) {
      printer.disconnect();
    }
  }

  public static boolean isConnected() {
    if (printer != null) {
      return printer.isConnected();
    }

    return false;
  }

  /**
   * Models without a case here, such as M02 or M03, get a DefaultPrinter. A null model throws
   * NullPointerException from the string switch.
   */
  public static Printer createPrinter(String model) {
    switch (model) {
      case Printer.MODEL_T02:
        return new T02Printer();
      case Printer.MODEL_M02F:
        return new M02FPrinter(context);
      case Printer.MODEL_M08F:
      case Printer.MODEL_P831:
        return new M08FPrinter();
      case Printer.MODEL_S821:
      case Printer.MODEL_S821K:
      case Printer.MODEL_S821X:
        return new WifiPrinter(context);
      case Printer.MODEL_M08:
        return new NvPrinter();
    }

    return new DefaultPrinter();
  }

  public static Printer getPrinter() {
    return printer;
  }

  /**
   * Does what connect does up to setModel, without connecting, so later calls go to a fresh
   * instance that is not connected.
   */
  public static void selected(String model) {
    if (printer != null) {
      printer.disconnect();
    }
    printer = createPrinter(model);
    printer.setModel(model);
  }

  public interface PrinterDiscoveryListener {
    void onStart();

    void onFound(BluetoothDevice device, int rssi, String model);

    void onFinished();
  }
}
