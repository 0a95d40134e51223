package ped;

public class IPedEventCallback {
}
