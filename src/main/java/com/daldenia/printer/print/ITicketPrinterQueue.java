package com.daldenia.printer.print;

import java.util.List;

/**
 * The queue of tickets waiting for the printer (TicketPrinterQueue).
 */
public interface ITicketPrinterQueue<T> {
    boolean addAll(List<T> models);

    void clean();

    boolean isEmpty();

    List<T> items();

    int size();

    boolean add(T element);

    boolean addFirst(T element);

    T poll();

    boolean remove(T element);

    T take() throws InterruptedException;
}
