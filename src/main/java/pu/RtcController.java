package pu;

/** SHELL */
public class RtcController {
}
