/*
 * Process-wide event bus keyed by tag. register creates a new PublishSubject on each call and
 * appends it to the tag's list. post pushes a value to every subject under that tag. unregister
 * removes one subject and drops the tag once its list is empty. Subscribers see only values posted
 * after they subscribe. The map is concurrent, but the lists inside it are plain ArrayLists.
 */
package com.calvenix.minsheng.mvp.bus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.calvenix.minsheng.mvp.commonutils.LogUtils;

import rx.Observable;
import rx.subjects.Subject;

/**
 * 用于消息的发送和接收
 *
 */
public class RxBus {
    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls still
     * produce one instance.
     */
    private static RxBus instance;
    /**
     * 根据Tag 我们可以将指定的Event发送 到特定的订阅者
     */

    private ConcurrentHashMap<Object, List<Subject>> subjectMap = new ConcurrentHashMap<>();

    public synchronized static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {
    }

    //注册
    public <T> Observable<T> register(Object tag) {
        // Two register calls with the same tag leave a list of two subjects, and a single post
        // then reaches both.
        List<Subject> subjectList = subjectMap.get(tag);//根据tag  从集合当中取出集合
        if (null == subjectList) {
            subjectList = new ArrayList<>();
            subjectMap.put(tag, subjectList);//根据tag 将不一样的subjectList存入
        }
        rx.subjects.PublishSubject<T> subject;
        subjectList.add(subject = rx.subjects.PublishSubject.create());
        //返回的是一个subject
        return subject;
    }

    //解除指定的tag的订阅管理
    public void unregisterAll(Object tag) {//解注册
        List<Subject> subjects = subjectMap.get(tag);
        if (null != subjects) {
            // Drops the whole list, so later posts reach none of that tag's subscribers. The
            // subjects are not completed here.
            subjectMap.remove(tag);

        }

    }


    //取消订阅

    public RxBus unregister(Object tag, Observable<?> observable) {
        // A null observable changes nothing and still returns the singleton, so chained calls keep
        // working.
        if (null == observable) {
            return getInstance();
        }
        List<Subject> subjects = subjectMap.get(tag);
        //拿到所有的subject
        if (null != subjects) {
            //移除当前观察
            subjects.remove((Subject) observable);
            if (isNullOrEmpty(subjects)) {//判断集合是否为空
                subjectMap.remove(tag);    //如果为空将整个Subject移除掉
                // Logged only when the list is empty, so the size printed is always 0.
                LogUtils.log("unregister" + tag + "  size:" + subjects.size());
            }
        }
        return getInstance();
    }

    /**
     * 发送事件
     */
    public void post(Object tag, Object content) {
        //拿到当前tag 正在执行的订阅
        List<Subject> subjectList = subjectMap.get(tag);
        // Posting to a tag with no registrations does nothing, and the value is not kept for later
        // subscribers.
        if (!isNullOrEmpty(subjectList)) {
            for (Subject subject : subjectList) {
                // onNext runs on the posting thread. Subscribers pick their own thread with
                // observeOn, as RxManager does.
                subject.onNext(content);
            }
        }
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isNullOrEmpty(Collection<Subject> subjectList) {
        return subjectList == null || subjectList.isEmpty();
    }

}
