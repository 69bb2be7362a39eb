/*
 * Runs subscribed tasks one after another, where each task signals its own end, so a task may
 * finish asynchronously. commit starts at the first task. Each onPerformResult advances the shared
 * index and runs the next task. After the last task, the final callback receives the shared
 * response and carry data. Tasks are inner instances, so they read the carryData and response of
 * the chain that created them.
 */
package com.cloud.objects.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * 链式任务：commit后按订阅顺序逐个执行，每个任务调用onPerformResult后执行下一个；
 * 全部完成后回调OnTaskPerformResult(response, carryData)。
 */
public class ChainCallTasks {

    private Object carryData;
    private Object response;
    private List<TaskEntryRunnable> tasks = new ArrayList<>();
    private OnTaskPerformResult onTaskPerformResult;
    /**
     * Starts at -1 so that the first next() lands on task 0.
     */
    private int index = -1;

    /** 任务间共享的携带数据 */
    public ChainCallTasks setCarryData(Object carryData) {
        this.carryData = carryData;
        return this;
    }

    /** 任务共同填充的结果对象 */
    public ChainCallTasks setResponse(Object response) {
        this.response = response;
        return this;
    }

    public ChainCallTasks subscribe(TaskEntryRunnable runnable) {
        if (runnable != null) {
            tasks.add(runnable);
        }
        return this;
    }

    public ChainCallTasks setOnTaskPerformResult(OnTaskPerformResult onTaskPerformResult) {
        this.onTaskPerformResult = onTaskPerformResult;
        return this;
    }

    /** 开始执行 */
    public void commit() {
        // Resetting the index lets the same chain be committed again.
        index = -1;
        next();
    }

    @SuppressWarnings("unchecked")
    private synchronized void next() {
        index++;
        if (index < tasks.size()) {
            tasks.get(index).performed = false;
            // run() is called inline. A task that finishes synchronously re-enters next() on the
            // same thread, which the reentrant lock allows.
            tasks.get(index).run();
        } else if (onTaskPerformResult != null) {
            // Reached once the index passes the last task, and at once if no tasks were
            // subscribed.
            onTaskPerformResult.onPerformResult(response, carryData);
        }
    }

    /**
     * @param <R>  本任务结果
     * @param <P1> 任务参数
     * @param <C>  携带数据
     * @param <S>  结果对象
     */
    public abstract class TaskEntryRunnable<R, P1, C, S> implements Runnable {
        private P1 param1;
        private boolean performed;

        public void setParam1(P1 param1) {
            this.param1 = param1;
        }

        public P1 getParam1() {
            return param1;
        }

        @SuppressWarnings("unchecked")
        public C getCarryData() {
            return (C) carryData;
        }

        @SuppressWarnings("unchecked")
        public S getResponse() {
            return (S) response;
        }

        /** 本任务完成，执行下一个（重复调用无效） */
        public void onPerformResult(R result, Object extras) {
            // A second call from the same task is ignored, so the chain cannot skip a task. A task
            // that never calls this stops the chain before the final callback. result and extras
            // are not passed on.
            if (performed) {
                return;
            }
            performed = true;
            next();
        }
    }
}
