package ot;

public class AidParam {
}
