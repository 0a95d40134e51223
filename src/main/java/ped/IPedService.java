package ped;

public class IPedService {
}
