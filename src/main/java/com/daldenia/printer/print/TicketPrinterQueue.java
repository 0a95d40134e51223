/*
 * Holds pending ticket print models in an unbounded, thread-safe LinkedBlockingDeque and exposes
 * them through the ITicketPrinterQueue operations. Producers append with add or addAll, or push a
 * ticket to the front with addFirst. A consumer either polls without waiting or blocks in take
 * until a ticket arrives. Each method checks the deque for null and falls back to an empty result,
 * false or null.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class TicketPrinterQueue implements ITicketPrinterQueue<TicketPrintModel> {

    /**
     * Created once in the constructor and shared by all methods. Concurrent access is handled by
     * the deque itself rather than by locks in this class.
     */
    private LinkedBlockingDeque<TicketPrintModel> deque;

    public TicketPrinterQueue() {
        deque = new LinkedBlockingDeque<>();
        deque.toArray();
    }

    @Override
    public boolean addAll(List<TicketPrintModel> models) {
        if (models != null && !models.isEmpty() && deque != null) {
            return deque.addAll(models);
        }
        return false;
    }

    @Override
    public void clean() {
        if (deque == null) {
            return;
        }
        deque.clear();
    }

    @Override
    public boolean isEmpty() {
        if (deque == null) {
            return true;
        }
        return deque.isEmpty();
    }

    @Override
    public List<TicketPrintModel> items() {
        // Copies a snapshot array into a new list, so later queue changes do not show up in it and
        // edits to it do not reach the queue.
        List<TicketPrintModel> ticketPrintModels = new ArrayList<>();
        if (deque == null) {
            return ticketPrintModels;
        }
        Object[] objects = deque.toArray();
        for (Object o : objects
        ) {
            if (o instanceof TicketPrintModel) {
                ticketPrintModels.add((TicketPrintModel) o);
            }
        }
        return ticketPrintModels;
    }

    @Override
    public int size() {
        if (deque == null) {
            return 0;
        }
        return deque.size();
    }

    @Override
    public boolean add(TicketPrintModel element) {
        if (element != null && deque != null) {
            return deque.offer(element);
        }
        return false;
    }

    @Override
    public boolean addFirst(TicketPrintModel element) {
        if (element != null && deque != null) {
            // Removing the first equal element before inserting at the head moves an
            // already-queued ticket to the front instead of queueing it twice. The result is true
            // whether or not anything was removed.
            deque.remove(element);
            deque.offerFirst(element);
            return true;
        }
        return false;
    }

    @Override
    public TicketPrintModel poll() {
        if (deque == null) {
            return null;
        }
        return deque.poll();
    }

    @Override
    public boolean remove(TicketPrintModel element) {
        if (element != null && deque != null) {
            return deque.remove(element);
        }
        return false;
    }

    @Override
    public TicketPrintModel take() throws InterruptedException {
        if (deque == null) {
            return null;
        }
        return deque.take();
    }
}
