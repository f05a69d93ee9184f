package evrovia.runner;

/**
 * 任务Task描述
 */
public interface Command extends Runnable {
}
