package ot;

public class DateFormatter {
}
