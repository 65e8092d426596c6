/*
 * Holds the list of agents in memory and mirrors each agent's name, title and photo into the agent
 * table of SdkDb. At construction the table is read on the io executor and merged in, with those
 * agents offline. Afterwards every set call goes through change, which upserts the agent in state
 * and then writes its row back on io. Presence (status) lives only in memory.
 */
package com.fensanix.sdk.model.repository.agent

import com.fensanix.sdk.db.SdkDb
import com.fensanix.sdk.db.entities.DbAgent
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

data class AgentState(val agents: List<Agent> = emptyList())

/** The agents of the chat, their details (kept in the agent table) and who is online. */
interface AgentRepository {
    val state: AgentState
    val observableState: StateLiveData<AgentState>
    val hasAgentsOnline: Boolean
    fun getAgent(id: String): Agent?
    fun setStatus(id: Long, status: Agent.Status)
    fun setAllOffline()
    fun setName(id: Long, name: String)
    fun setTitle(id: Long, title: String)
    fun setPhoto(id: Long, photo: String)
    fun clear()
}

internal class AgentRepositoryImpl(
    schedulers: Schedulers,
    private val db: SdkDb
) : StateRepository<AgentState>(schedulers, "Agent", AgentState()), AgentRepository {

    init {
        // Agents met before are known at once, offline until atom/user says otherwise.
        schedulers.io.execute {
            val stored = db.agentDao().getAgents().map { Agent(it.id, it.name, it.title, it.photo) }
            updateStateInDispatchingThread {
                // Agents already in state win over stored ones, since set calls may land before
                // the table is read; e.g. state [7 online] and table [7, 9] give [9, 7 online].
                transform { state ->
                    AgentState(stored.filter { s -> state.agents.none { it.id == s.id } } + state.agents)
                }
            }
        }
    }

    override val state: AgentState get() = _state
    override val observableState: StateLiveData<AgentState> get() = _stateLive
    override val hasAgentsOnline: Boolean get() = state.agents.any { it.status == Agent.Status.Online }

    /**
     * Ids arrive as strings; a non-numeric id gives null rather than an exception.
     */
    override fun getAgent(id: String): Agent? = id.toLongOrNull()?.let { agentId -> state.agents.find { it.id == agentId } }

    override fun setStatus(id: Long, status: Agent.Status) = change(id) { it.copy(status = status) }
    /**
     * Presence is reset in memory only; nothing is written to the table, because DbAgent has no
     * status.
     */
    override fun setAllOffline() = updateStateInDispatchingThread {
        transform { state -> AgentState(state.agents.map { it.copy(status = Agent.Status.Offline) }) }
    }
    override fun setName(id: Long, name: String) = change(id) { it.copy(name = name) }
    override fun setTitle(id: Long, title: String) = change(id) { it.copy(title = title) }
    override fun setPhoto(id: Long, photo: String) = change(id) { it.copy(photo = photo) }

    /**
     * Empties the in-memory list, then wipes every table of SdkDb, not only the agent table.
     */
    override fun clear() {
        updateStateInDispatchingThread { transform { AgentState() } }
        schedulers.io.execute { db.clearAllTables() }
    }

    private fun change(id: Long, block: (Agent) -> Agent) = updateStateInDispatchingThread {
        // An unknown id starts from Agent(id) with empty fields, so setName(5, "A") on an empty
        // list adds Agent(5, "A"); the changed agent always moves to the end of the list.
        transform { state ->
            val agent = block(state.agents.find { it.id == id } ?: Agent(id))
            AgentState(state.agents.filter { it.id != id } + agent)
        }
        // first cannot fail here, since the transform just put this id into the state it receives.
        doAfter { state ->
            val agent = state.agents.first { it.id == id }
            val row = DbAgent(agent.id, agent.name, agent.title, agent.photo)
            schedulers.io.execute {
                val dao = db.agentDao()
                // Upsert by lookup: the row is inserted the first time an id is stored and updated
                // after that.
                if (dao.findAgentById(id) == null) dao.insert(row) else dao.update(row)
            }
        }
    }
}
