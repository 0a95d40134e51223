package ot;

public class Ping {
}
