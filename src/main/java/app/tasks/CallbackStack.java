/*
 * Collects e_2 tasks on a Stack so they can be run together later or popped one at a time.
 */
package app.tasks;

import com.alipay.sdk.m.x.e_2;

import java.util.Stack;

public class CallbackStack {

    public Stack<e_2> tasks;

    public CallbackStack() {
        tasks = new Stack<>();
    }

    public void runAndClear() {
        if (isEmpty()) {
            return;
        }
        // Stack iteration follows Vector order, so tasks run oldest first rather than in pop
        // order, and all of them are removed afterwards.
        for (e_2 task : tasks) {
            task.c();
        }
        tasks.clear();
    }

    public void push(e_2 task) {
        tasks.push(task);
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public e_2 pop() {
        return tasks.pop();
    }
}
