/*
 * Runs one background print loop that fetches unprinted tickets from the server, queues them,
 * prints them one at a time, and reports printed order numbers back. Callers start, pause or shut
 * down the loop through synchronized methods that set shared atomic flags. The loop thread reads
 * those flags on every pass and acts only when started, not paused and not already printing. A
 * ticket is taken from the queue and printed through one of three printer paths. On success its
 * order number is reported; on failure the ticket returns to the queue head. UI listeners and item
 * callbacks registered under tag "0" get state and list updates on the main thread.
 */
package com.daldenia.printer.print;

import app.login.UserSession;
import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.TicketPrinterEntity;
import com.quarinex.printer.core.wifi.WifiPrinter;
import com.daldenia.printer.hosts.TicketPrinterServerUrl;
import com.daldenia.printer.model.OrderListModel;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;
import com.daldenia.printer.presenter.ITicketPrintItemsCallback;
import com.daldenia.printer.service.RetryDelay;
import com.daldenia.printer.service.TicketPrinterApi;

import print.barcode.PrintUtils;
import printer.PrinterHolder;
import printer.PrintCallback;
import printer.Printer2;
import printer.PrinterCallbackUtils;
import printer.PrinterConnectionCallback;
import app.config4.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TicketPrinter implements ITicketPrinter, ITicketPrintItemsCallback {

    /**
     * Order numbers whose tickets printed but whose report has not yet been acknowledged. Each
     * success adds one, and a successful report clears the list. Fetched items whose number is
     * here are dropped so they are not queued again. Print callbacks and the loop thread both use
     * this list.
     */
    private List<String> failedOrders = new ArrayList<>();
    private TicketPrinterApi printerApi = ServiceLocator.getService(TicketPrinterApi.class);
    /**
     * Shared queue of tickets waiting to print. The loop polls from the head, and failed tickets
     * are pushed back to the head so they are retried before newer ones.
     */
    private ITicketPrinterQueue<TicketPrintModel> printerQueue = new TicketPrinterQueue();
    /**
     * startPrinter lets the loop work at all; pausePrinter makes it idle without tearing down the
     * thread.
     */
    private AtomicBoolean startPrinter = new AtomicBoolean(false);
    private AtomicBoolean pausePrinter = new AtomicBoolean(false);

    /**
     * 表示正在打印小票
     */
    private AtomicBoolean printing = new AtomicBoolean(false);
    /**
     * 表示打印模块是否能够可用
     */
    private AtomicBoolean disableDevicePrint = new AtomicBoolean(false);

    /**
     * Keyed by caller tag, but the loop only looks up the entry under "0", so other tags receive
     * nothing from it.
     */
    private HashMap<String, IRequestItemsCallback> requestCallbacks = new HashMap<>();
    private HashMap<String, ITicketPrintingListener> printerStateListeners = new HashMap<>();

    /**
     * Only one print thread exists at a time. printTickets creates it only while this is null, and
     * shutdown nulls it so a later start builds a fresh thread and runnable.
     */
    private Thread mPrintThread;
    private TicketPrintRunnable mTicketPrintRunnable;

    /**
     * Builds the query for one page of ten tickets with sort "0". isCPrinted picks printed ("1")
     * or unprinted ("0") orders. Without login info, platform number and department code are sent
     * as empty strings. The width parameter passes the printer's text width.
     */
    private Observable<BaseDataEntity4<OrderListModel>> createObservable(String isCPrinted, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageIndex", page);
        params.put("isCPrinted", isCPrinted);
        params.put("_platform_num", UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("deptCode", UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getDeptCode());
        params.put("sort", "0");
        params.put("width", PrinterHolder.getTextWidth() + "");
        return printerApi.queryPrintItems(TicketPrinterServerUrl.LS_URL_PRINT_TEMPLATE_LIST, params);
    }

    /**
     * Sets the flags before making sure the thread exists, so the new thread's first pass already
     * sees the printer started and unpaused.
     */
    private void internalStartPrinter() {
        startPrinter.set(true);
        pausePrinter.set(false);
        printTickets();
    }

    /**
     * Being synchronized stops two concurrent starts from both seeing a null thread and spawning
     * two loops.
     */
    private synchronized void printTickets() {
        if (mPrintThread == null) {
            mTicketPrintRunnable = new TicketPrintRunnable();
            mPrintThread = new Thread(mTicketPrintRunnable);
            mPrintThread.start();
        }
    }

    @SuppressLint("CheckResult")
    private void requestDataWithPage(String isCPrinted, String page, IRequestItemsCallback callback) {
        createObservable(isCPrinted, page).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity4<OrderListModel>, ObservableSource<List<TicketPrintModel>>>() {
                    @Override
                    public ObservableSource<List<TicketPrintModel>> apply(BaseDataEntity4<OrderListModel> orderListModelBaseDataEntity4) throws Exception {
                        if (orderListModelBaseDataEntity4 == null ||
                                !orderListModelBaseDataEntity4.isSuccessful() ||
                                orderListModelBaseDataEntity4.getContent() == null ||
                                orderListModelBaseDataEntity4.getContent().getResult() == null ||
                                orderListModelBaseDataEntity4.getContent().getResult().getList() == null ||
                                orderListModelBaseDataEntity4.getContent().getResult().getList().isEmpty()) {
                            return Observable.just(new ArrayList<TicketPrintModel>());
                        }
                        List<TicketPrintModel> items = orderListModelBaseDataEntity4.getContent().getResult().getList();
                        return Observable.just(items);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TicketPrintModel>, Boolean>() {
                    @Override
                    public Boolean apply(List<TicketPrintModel> ticketPrintModels) throws Exception {
                        if (callback != null) {
                            callback.updateItems(new ArrayList<>(ticketPrintModels));
                        }
                        return true;
                    }
                }).subscribe(aBoolean -> {
                }, throwable -> {
                    if (callback != null) {
                        callback.updateItems(new ArrayList<>());
                    }
                });
    }

    /**
     * The print thread's loop. currentPrintModel and timeListener hold the ticket being printed
     * and its timing monitor. Printer callbacks read them later, so they must stay set until
     * printing is cleared.
     */
    public class TicketPrintRunnable implements Runnable {

        boolean interrupt = false;

        ITicketPrinterTimeListener timeListener;
        TicketPrintModel currentPrintModel;

        private TicketPrintRunnable() {
        }

        @Override
        public void run() {
            // Polls without sleeping: while the printer is not started, is paused or is busy
            // printing, each pass just continues. Otherwise a non-empty queue prints one ticket
            // and an empty queue triggers a fetch.
            while (!interrupt) {
                if (!startPrinter.get() || printing.get() || pausePrinter.get()) {
                    continue;
                }
                if (!printerQueue.isEmpty()) {
                    printTicket();
                } else {
                    autoRequest();
                }
            }
        }

        private void autoRequest() {
            // A new monitor per fetch, so timing covers that request only.
            final ITicketRequestTimeListener monitor = new TicketRequestTimeMonitor();
            requestNotPrintData(monitor);
        }

        /**
         * While device printing is disabled, this returns without polling and leaves the queue
         * untouched. The loop keeps calling here until startPrinter or startBackgroundPrint clears
         * the flag. printing is set before the printer is driven so the loop cannot start a second
         * ticket. It is cleared only by a failure callback or when the report ends.
         */
        private void printTicket() {
            if (disableDevicePrint.get()) {
                return;
            }
            currentPrintModel = printerQueue.poll();
            if (currentPrintModel == null) {
                return;
            }
            printing.set(true);
            notifyUpdateUI(currentPrintModel, "", TicketPrintState.WAITTING);
            timeListener = new TicketPrinterTimeMonitor();
            timeListener.pollItem(currentPrintModel.getCOrderNum());
            doPrint();
        }

        @SuppressLint("CheckResult")
        private void notifyUpdateUI(TicketPrintModel model, String errorMessage, TicketPrintState state) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        ITicketPrintingListener listener = printerStateListeners.get(0 + "");
                        if (listener == null) {
                            return;
                        }
                        if (state != null) {
                            listener.printing(model, state);
                        } else {
                            listener.printFailed(model, errorMessage);
                        }
                    }, throwable -> {

                    });
        }

        @SuppressLint("CheckResult")
        private void doPrint() {
            notifyUpdateUI(currentPrintModel, null, TicketPrintState.START);
            if ("V2".equals(Build.MODEL) || "V2_PRO".equals(Build.MODEL)) {
                PrintCallback mPrinterCallback = new PrintCallback() {
                    @Override
                    public void onSuccess() {
                        // Success records the order for reporting. printing stays true until
                        // reportPrintState ends, so the next ticket waits for the report.
                        timeListener.printSuccess();
                        failedOrders.add(currentPrintModel.getCOrderNum());
                        reportPrintState(new Gson().toJson(failedOrders));
                        notifyUpdateUI(currentPrintModel, null, TicketPrintState.FINISH);
                    }

                    @Override
                    public void onPrinting() {
                        timeListener.printStart();
                        notifyUpdateUI(currentPrintModel, null, TicketPrintState.PRINTTING);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The retry bookkeeping runs on an io thread. Afterwards the ticket
                        // returns to the queue head and printing is cleared, whether that step
                        // finished or threw. Example: a ticket with retry count 0 fails, moves to
                        // 1, and is printed again on the next loop pass.
                        Observable.just(1)
                                .observeOn(Schedulers.io())
                                .map(integer -> {
                                    currentPrintModel.setRetryPrintCount(currentPrintModel.getRetryPrintCount() + 1);
                                    timeListener.printRetry(currentPrintModel.getRetryPrintCount());
                                    timeListener.printFailed(msg);
                                    return true;
                                }).subscribe(aBoolean -> {
                                    printerQueue.addFirst(currentPrintModel);
                                    printing.set(false);
                                    notifyUpdateUI(currentPrintModel, msg, null);
                                }, throwable -> {
                                    printerQueue.addFirst(currentPrintModel);
                                    printing.set(false);
                                    notifyUpdateUI(currentPrintModel, msg, null);
                                });
                    }

                    @Override
                    public void onCommandFailure(int code, String msg) {
                        // A command failure ends the ticket without requeueing or reporting it.
                        // The ticket was already polled, so it leaves the queue and the UI gets
                        // FINISH.
                        timeListener.printFailed("errorCode:" + code + " message:" + msg);
                        printing.set(false);
                        notifyUpdateUI(currentPrintModel, null, TicketPrintState.FINISH);
                    }
                };
                PrinterHolder.getPrinter().checkPrinter(new PrinterConnectionCallback() {
                    @Override
                    public void onConnectionSuccess(Printer2 printer) {
                        // The connection check finishes asynchronously, and shutdown may have
                        // happened in the meantime, so printing is skipped then.
                        if (interrupt) {
                            return;
                        }
                        printer.printText(currentPrintModel.getPrintBeans(), mPrinterCallback);
                    }

                    @Override
                    public void onConnectionFailure(int code, String msg) {
                        // A connection failure takes the same requeue path as a print failure.
                        mPrinterCallback.onFailure(code, msg);
                    }
                });
                return;
            }
            // This registered callback receives the results of the printText calls below, so it is
            // registered before printing starts.
            PrinterHolder.getPrinter().registerPrintCallback(new PrintCallback() {
                @Override
                public void onCommandFailure(int code, String msg) {
                    // Command failures are handed to PrinterCallbackUtils along with this callback
                    // rather than handled here.
                    PrinterCallbackUtils.notifyFailure(this, code, msg);
                }

                @Override
                public void onSuccess() {
                    timeListener.printSuccess();
                    failedOrders.add(currentPrintModel.getCOrderNum());
                    reportPrintState(new Gson().toJson(failedOrders));
                    notifyUpdateUI(currentPrintModel, null, TicketPrintState.FINISH);
                }

                @Override
                public void onPrinting() {
                    timeListener.printStart();
                    notifyUpdateUI(currentPrintModel, null, TicketPrintState.PRINTTING);
                }

                @Override
                public void onFailure(int code, String msg) {
                    currentPrintModel.setRetryPrintCount(currentPrintModel.getRetryPrintCount() + 1);
                    timeListener.printRetry(currentPrintModel.getRetryPrintCount());
                    timeListener.printFailed(msg);
                    printerQueue.addFirst(currentPrintModel);
                    printing.set(false);
                    notifyUpdateUI(currentPrintModel, msg, null);
                }
            });
            if (interrupt) {
                return;
            }
            // Wi-Fi printers query the server print-lock endpoint with this device's IP. An
            // unsuccessful reply becomes an error, and retryWhen with
            // RetryDelay(Integer.MAX_VALUE, 3000) resubscribes. Printing happens only after a
            // successful reply while the runnable is not interrupted.
            if (PrinterHolder.getPrinter() instanceof WifiPrinter) {
                printerApi.getPrinterStatus(TicketPrinterServerUrl.LS_PRINT_LOCK, PrintUtils.getIp(), "3", "2")
                        .flatMap((Function<TicketPrinterEntity, ObservableSource<Boolean>>) entity -> {
                            if (interrupt) {
                                return Observable.just(false);
                            }
                            if (entity == null || !entity.isSuccessful()) {
                                return Observable.error(new HttpRetryException(null, 0));
                            }
                            return Observable.just(true);
                        })
                        .retryWhen(new RetryDelay(Integer.MAX_VALUE, 3000))
                        .subscribe(success -> {
                            if (success && !interrupt) {
                                PrinterHolder.getPrinter().printText(null, currentPrintModel.getPrintBeans());
                            }
                        }, throwable -> {
                        });
            } else {
                PrinterHolder.getPrinter().printText(null, currentPrintModel.getPrintBeans());
            }
        }

        @SuppressLint("CheckResult")
        private void reportPrintState(String failedOrdersData) {
            timeListener.reportStart(failedOrdersData);
            Map<String, String> params = new HashMap<>();
            params.put("cOrderNums", failedOrdersData);
            params.put("_platform_num", UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getPlatformNum());
            params.put("deptCode", UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getDeptCode());
            printerApi.reportOrderPrintState(TicketPrinterServerUrl.LS_URL_PRINT_BACK, params)
                    .flatMap((Function<BaseDataEntity4<String>, ObservableSource<Boolean>>) s -> {
                        // Runs for every response, retried ones included, because each
                        // resubscription sends its response through this flatMap.
                        timeListener.reportRetryCount();
                        if (s == null || !s.isSuccessful()) {
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                        return Observable.just(true);
                    })
                    .retryWhen(new RetryDelay(3, 2000))
                    .subscribe(aBoolean -> {
                        // A successful report acknowledges every listed order, so the whole list
                        // is emptied.
                        failedOrders.clear();
                        timeListener.reportSuccess();
                        printing.set(false);
                    }, throwable -> {
                        // On failure, the current order is kept in the list so the next report includes
                        // it again. It also stays filtered out of later fetches.
                        if (!failedOrders.contains(currentPrintModel.getCOrderNum())) {
                            failedOrders.add(currentPrintModel.getCOrderNum());
                        }
                        timeListener.reportFailed();
                        printing.set(false);
                    });
        }

        @SuppressLint("CheckResult")
        private void requestNotPrintData(ITicketRequestTimeListener timeListener) {
            if (timeListener != null) {
                timeListener.requestStart();
            }
            RetryDelay retryDelay = new RetryDelay(Integer.MAX_VALUE, 10000);
            createObservable("0", "1")
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .flatMap(new Function<BaseDataEntity4<OrderListModel>, ObservableSource<List<TicketPrintModel>>>() {
                        @Override
                        public ObservableSource<List<TicketPrintModel>> apply(BaseDataEntity4<OrderListModel> orderListModelBaseDataEntity4) throws Exception {
                            if (timeListener != null) {
                                timeListener.requestEnd();
                            }
                            // After interrupt an empty list goes downstream, so nothing is queued.
                            if (interrupt) {
                                return Observable.just(new ArrayList<>());
                            }
                            if (orderListModelBaseDataEntity4 != null &&
                                    orderListModelBaseDataEntity4.isSuccessful() &&
                                    orderListModelBaseDataEntity4.getContent() != null &&
                                    orderListModelBaseDataEntity4.getContent().getResult() != null &&
                                    orderListModelBaseDataEntity4.getContent().getResult().getList() != null &&
                                    !orderListModelBaseDataEntity4.getContent().getResult().getList().isEmpty()) {
                                return Observable.just(orderListModelBaseDataEntity4.getContent().getResult().getList());
                            }
                            updateUIItems(new ArrayList<>());
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                    })
                    .retryWhen(retryDelay)
                    .map(new Function<List<TicketPrintModel>, List<TicketPrintModel>>() {
                        @Override
                        public List<TicketPrintModel> apply(List<TicketPrintModel> ticketPrintModels) throws Exception {
                            if (ticketPrintModels.isEmpty()) {
                                return ticketPrintModels;
                            }
                            if (interrupt) {
                                return ticketPrintModels;
                            }
                            // Drops tickets that printed but are not yet acknowledged. Example:
                            // the server returns A, B and C while failedOrders holds B; the queue
                            // gets A and C and the UI shows those two.
                            Iterator<TicketPrintModel> iterator = ticketPrintModels.iterator();
                            while (iterator.hasNext()) {
                                TicketPrintModel model = iterator.next();
                                if (failedOrders.contains(model.getCOrderNum())) {
                                    iterator.remove();
                                }
                            }
                            if (!interrupt) {
                                printerQueue.addAll(ticketPrintModels);
                            }
                            if (timeListener != null) {
                                if (!interrupt) {
                                    // Tells the monitor whether device printing is currently
                                    // allowed, along with the tickets just queued.
                                    timeListener.enablePrinter(disableDevicePrint.get() == false);
                                    timeListener.requestResult(ticketPrintModels);
                                }
                            }
                            return ticketPrintModels;
                        }
                    })
                    .map(new Function<List<TicketPrintModel>, Boolean>() {
                        @Override
                        public Boolean apply(List<TicketPrintModel> ticketPrintModels) throws Exception {
                            // Runs even after interrupt, but updateUIItems checks interrupt before
                            // calling back.
                            updateUIItems(ticketPrintModels);
                            return true;
                        }
                    })
                    .subscribe(aBoolean -> {

                    }, throwable -> {

                    });
        }

        @SuppressLint("CheckResult")
        private void updateUIItems(List<TicketPrintModel> ticketPrintModels) {
            Observable.just(ticketPrintModels)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        IRequestItemsCallback callback = requestCallbacks.get(0 + "");
                        if (callback != null) {
                            if (!interrupt) {
                                callback.updateItems(new ArrayList<>(list));
                            }
                        }
                    }, throwable -> {
                    });
        }

        public void interrupt() {
            interrupt = true;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public synchronized void getPrintItems(String isCPrinted, String page, IRequestItemsCallback cb) {
        if (TextUtils.equals("1", isCPrinted)) {
            requestDataWithPage(isCPrinted, page, cb);
        } else {
            if (!printerQueue.isEmpty()) {
                List<TicketPrintModel> copyData = printerQueue.items();
                if (copyData != null) {
                    if (cb != null) {
                        cb.updateItems(copyData);
                    }
                    return;
                }
            }
            if (!isEnablePrint()) {
                /**
                 * 表示打印机目前不能用，正在等待唤醒
                 */
                disableDevicePrint.set(true);
            }
            internalStartPrinter();
        }
    }

    @Override
    public List<TicketPrintModel> getQueueItems() {
        if (printerQueue == null) {
            return null;
        }
        return printerQueue.items();
    }

    @Override
    public synchronized void pausePrinter() {
        if (!startPrinter.get()) {
            return;
        }
        stopService();
        pausePrinter.set(true);
    }

    @Override
    public synchronized void shutdown() {
        startPrinter.set(false);
        pausePrinter.set(false);
        disableDevicePrint.set(false);
        printing.set(false);
        printerQueue.clean();
        requestCallbacks.clear();
        printerStateListeners.clear();
        if (mTicketPrintRunnable != null) {
            mTicketPrintRunnable.interrupt();
        }
        mPrintThread = null;
    }

    @Override
    public void startBackgroundPrint() {
        disableDevicePrint.set(false);
        requestCallbacks.clear();
        printerStateListeners.clear();
    }

    @Override
    public synchronized void startPrinter() {
        disableDevicePrint.set(false);
        internalStartPrinter();
        startService();
    }

    /**
     * The service is addressed by its action and by the package named in the "build_applicationId"
     * config value. From API 26 (Android 8.0) it must be started as a foreground service.
     */
    private void startService() {
        Context context = UVBaseApplication.instance.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.daldenia.printer.printerService");
        intent.setPackage(AppConfig.getValue("build_applicationId"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void stopService() {
        Context context = UVBaseApplication.instance.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.daldenia.printer.printerService");
        intent.setPackage(AppConfig.getValue("build_applicationId"));
        context.stopService(intent);
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, thread-safely, when this
     * class is first used.
     */
    public static class TicketPrinterHolder {
        static TicketPrinter INSTANCE = new TicketPrinter();
    }

    private TicketPrinter() {

    }

    public static TicketPrinter getInstance() {
        return TicketPrinterHolder.INSTANCE;
    }

    @Override
    public ITicketPrinterQueue<TicketPrintModel> getPrintQueue() {
        return printerQueue;
    }

    /**
     * Printing is enabled only when started, not paused, and device printing is not disabled.
     */
    @Override
    public boolean isEnablePrint() {
        return startPrinter.get() && !pausePrinter.get() && !disableDevicePrint.get();
    }

    @Override
    public void registerIRequestItemsCallback(String tag, IRequestItemsCallback callback) {
        requestCallbacks.put(tag, callback);
    }

    @Override
    public void registerTicketPrintingListener(String tag, ITicketPrintingListener listener) {
        // Null listeners are ignored; a new listener under an existing tag replaces the earlier
        // one.
        if (listener == null) {
            return;
        }
        printerStateListeners.put(tag, listener);
    }

    @Override
    public void unregisterIRequestItemsCallback(String tag, IRequestItemsCallback callback) {
        requestCallbacks.remove(tag);
    }

    @Override
    public void unregisterITicketPrintingListener(String tag, ITicketPrintingListener listener) {
        // A null listener makes this do nothing, even when a listener is registered under the tag.
        if (listener == null) {
            return;
        }
        printerStateListeners.remove(tag);
    }
}
